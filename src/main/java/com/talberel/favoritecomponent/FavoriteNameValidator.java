/*
 * Checks a folder name typed by the user; on the first failed check it shows an error toast and
 * returns false.
 */
package com.talberel.favoritecomponent;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.dahua.dhcommon.util.StringUtil;
import com.velvara.ui.widget.TipToastHelper;

public class FavoriteNameValidator {

    //文件夹名称 校验
    public static boolean isValidName(Context context, String name) {
        // Checks run in order and the first failure wins: "   " is reported as empty, "a b" as
        // containing a space, and 51 characters as too long. name must not be null.
        if (TextUtils.isEmpty(name.trim())) {
            TipToastHelper.showError(context,
                    R.string.favorite_name_is_null, Toast.LENGTH_SHORT).show();//名称不能为空
            return false;
        }
        if (name.indexOf(' ') != -1) {
            TipToastHelper.showError(context,
                    R.string.favorite_name_has_space, Toast.LENGTH_SHORT).show();//名称中不能含空格
            return false;
        }
        if (name.length() > 50) {
            TipToastHelper.showError(context,
                    R.string.favorite_name_length_not_valid, Toast.LENGTH_SHORT).show();//名称长度不能超过50个字符！
            return false;
        }
        if (!StringUtil.isSafeText(name)) {
            TipToastHelper.showError(context,
                    R.string.favorite_name_is_not_valid, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
