package com.android.business.adapter;

import com.android.business.exception.BusinessException;

/**
 * Checks of the platform's answers shared by the express adapters.
 */
public class CommonUtils {

    /** Throws the server's code and description unless the code reports success (0 or 1000). */
    public static void filtration(int code, String desc) throws BusinessException {
        if (code != 0 && code != 1000) {
            throw new BusinessException(code, desc);
        }
    }
}
