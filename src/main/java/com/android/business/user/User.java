/*
 * Holds the signed-in user's UserInfo snapshot and an application Context taken from the module
 * environment. Each update method calls the data adapter first, and only on success copies the
 * change into the cached UserInfo or preferences.
 */
package com.android.business.user;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.ability.UserModuleAbilityIndex;
import com.android.dahua.dhcommon.util.Md5Util;
import com.android.dahua.dhcommon.util.PreferenceStore;

public class User {

    private UserInfo data;

    private Context envApplication;

    /**
     * Lookup failures are caught and printed, so envApplication may stay null; the later
     * preference writes use it.
     */
    public User() {
        try {
            if (UserModuleAbilityIndex.getEnvironmentInfo() != null) {
                envApplication = UserModuleAbilityIndex.getEnvironmentInfo().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public boolean updatePassword(String oldPsw, String newPsw) throws BusinessException {
        // With no cached user, no server call is made and false is returned.
        if (data == null) {
            return false;
        }
        boolean result = DataAdapterImpl.getInstance().updatePassword(data.getUserId(), oldPsw, newPsw);
        if (result) {
            // Only the lowercase MD5 digest of the new password is saved under USER_PSW_HELP.
            String pswHelp = Md5Util.md5Lower(newPsw);
            PreferenceStore.getInstance(envApplication).putString("USER_PSW_HELP", pswHelp);
        }
        return result;
    }

    public String updateUserIcon(byte[] file2udate) throws BusinessException {
        String userIcon = DataAdapterImpl.getInstance().updateUserIcon(file2udate);
        // An empty or null URL leaves data unchanged but is still returned.
        if (!TextUtils.isEmpty(userIcon)) {
            if (data != null) {
                data.setHeadIconUrl(userIcon);
            }
        }
        return userIcon;
    }

    public boolean updatePhone(String phone, String psw, String inputKey) throws BusinessException {
        boolean result = DataAdapterImpl.getInstance().updatePhone(phone, psw, inputKey);
        // Unlike updatePassword, the server call runs even when data is null; only the local copy
        // is skipped.
        if (result && data != null) {
            data.setPhoneNumber(phone);
            PreferenceStore.getInstance(envApplication).putString("USER_NAME_HELP", phone);
        }
        return result;
    }
}
