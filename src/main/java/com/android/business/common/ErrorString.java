package com.android.business.common;

import android.content.Context;

import com.android.business.dataadaptermodule.R;

/**
 * Text for the error codes that ErrorCodeParser's table does not name.
 */
public class ErrorString {
    private static final ErrorString INSTANCE = new ErrorString();

    public static ErrorString getInstance() {
        return INSTANCE;
    }

    public String getString(Context context, int errorCode) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.err_unknown) + "(" + errorCode + ")";
    }
}
