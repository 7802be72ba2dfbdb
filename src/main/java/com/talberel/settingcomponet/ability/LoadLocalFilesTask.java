/*
 * Forwards a LocalFileLoadCallback, a Context and a JoinPoint from its AspectJ closure state to
 * SettingComponentAbilityIndex.getLocalFilesAdvice, returning null.
 */
package com.talberel.settingcomponet.ability;

import android.content.Context;

import com.android.business.LocalFileLoadCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadLocalFilesTask extends AroundClosure {
    public LoadLocalFilesTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The three slots are cast in this fixed order, so a state array built in another order
        // fails here; args is never read.
        SettingComponentAbilityIndex.getLocalFilesAdvice((LocalFileLoadCallback)state[0], (Context)state[1], (JoinPoint)state[2]);
        return null;
    }
}
