/*
 * Methods marked @RegMethod that forward straight to the VisitorActivityLauncher singleton, one
 * passing the background flag and one opening the visitor screen with the given context.
 */
package com.velvara.visitorcomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.RegMethod;
import com.velvara.visitorcomponent.util.VisitorActivityLauncher;

public class VisitorComponentAbilityProvider {

    @RegMethod
    public void setBackground(boolean isBackground) {
        VisitorActivityLauncher.getInstance().setBackground(isBackground);
    }

    @RegMethod
    public void startVisitorActivity(Context context) {
        VisitorActivityLauncher.getInstance().startVisitorActivity(context);
    }
}
