/*
 * Keeps one gesture-lock pattern string per stored user and host in PreferenceStore, behind a
 * single shared instance. Every save, read or clear first rebuilds the key prefix. That step loads
 * the application context once, then re-reads the user name and host from preferences on each
 * call. If any of the three is missing, the call fails with BusinessException(10) before any read
 * or write. hasPattern turns that failure into false.
 */
package com.android.dahua.verifycomponent;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.android.dahua.verifycomponent.ability.VerifyComponentAbilityIndex;

public class GestureLockManager {
    private Context appContext;
    private String userName;
    /**
     * Overwritten on each successful prefix build, so it holds the last host read rather than a
     * fixed value.
     */
    private String hostHelp="";

    public static GestureLockManager getInstance() {
        return SingletonHolder.instance;
    }

    // Key prefix combines the stored user name and host.
    private String buildKeyPrefix() throws BusinessException {
        // The context is fetched only while null and then kept for later calls. Any exception from
        // the lookup becomes BusinessException(10), including the one raised when the environment
        // info is null.
        if (appContext == null){
            try {
                appContext = VerifyComponentAbilityIndex.getEnvironmentInfo()
                        .getApplication();
            } catch (Exception e) {
                throw  new BusinessException(10);
            }
        }

        if (appContext == null) {
            throw  new BusinessException(10);
        }

        // Read on every call rather than cached, so a change of stored user at once moves reads
        // and writes to that user's key.
        userName = PreferenceStore.getInstance(appContext).getString2("USER_NAME_HELP");

        if (TextUtils.isEmpty(userName)) {
            throw  new BusinessException(10);
        }

        hostHelp = PreferenceStore.getInstance(appContext).getString2("HOST_HELP");

        if (TextUtils.isEmpty(hostHelp)) {
            throw  new BusinessException(10);
        }

        // Plain concatenation with no separator. User "u" and host "h" give "uh", so the pattern
        // key is "uhPATTERN_LOCK_KEY".
        return userName + hostHelp;
    }

    public void savePattern(String pattern) throws BusinessException {
        String prefix = buildKeyPrefix();
        PreferenceStore.getInstance(appContext).putString(prefix + "PATTERN_LOCK_KEY", pattern);
    }

    public String getPattern() throws BusinessException {
        String prefix = buildKeyPrefix();
        return PreferenceStore.getInstance(appContext).getString2(prefix + "PATTERN_LOCK_KEY");
    }

    /**
     * True only when a prefix can be built and the stored value is non-empty. A BusinessException
     * is printed and reported as false, never rethrown.
     */
    public boolean hasPattern() {
        try {
            if (!TextUtils.isEmpty(getPattern())) {
                return true;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void clearPattern() throws BusinessException {
        String prefix = buildKeyPrefix();
        // Writes an empty string instead of removing the entry, which is enough to make hasPattern
        // return false afterwards.
        PreferenceStore.getInstance(appContext).putString(prefix + "PATTERN_LOCK_KEY", "");
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        static GestureLockManager instance = new GestureLockManager();
    }
}
