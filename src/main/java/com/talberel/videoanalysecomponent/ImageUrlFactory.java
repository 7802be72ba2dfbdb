/*
 * Wraps an image address in a Glide load model and attaches the current REST token to it when one
 * can be read.
 */
package com.talberel.videoanalysecomponent;

import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.TokenGlideUrl;
import com.bumptech.glide.load.model.GlideUrl;

public class ImageUrlFactory {

    public static GlideUrl buildGlideUrl(String imageUrl) {
        String token = null;
        try {
            token = CommonModuleProxy.getInstance().getEnvironmentInfo().getRestToken();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // If the token lookup throws, returns null or returns empty text, a plain GlideUrl for the
        // unchanged address is used. Otherwise TokenGlideUrl gets the bare address and, for an
        // address X and token T, the string X?token=T.
        if(TextUtils.isEmpty(token)){
            return new GlideUrl(imageUrl);
        }
        return new TokenGlideUrl(imageUrl,
                imageUrl + "?token=" + token);
    }

}
