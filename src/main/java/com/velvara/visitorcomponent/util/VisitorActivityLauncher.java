/*
 * A lazily created single instance that opens VisitorActivity from the caller's context.
 */
package com.velvara.visitorcomponent.util;

import android.content.Context;
import android.content.Intent;

import com.android.dahua.visitorcomponent.activities.VisitorActivity;

public class VisitorActivityLauncher {
    private static volatile VisitorActivityLauncher instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static VisitorActivityLauncher getInstance() {
        if (instance == null) {
            synchronized (VisitorActivityLauncher.class) {
                if (instance == null) {
                    instance = new VisitorActivityLauncher();
                }
            }
        }
        return instance;
    }

    public void setBackground(boolean isBackground) {
    }

    public void startVisitorActivity(Context context) {
        context.startActivity(new Intent(context, VisitorActivity.class));
    }
}
