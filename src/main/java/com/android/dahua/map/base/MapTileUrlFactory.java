/*
 * Builds a Glide tile URL, appending the current REST token as a query parameter when one is
 * available.
 */
package com.android.dahua.map.base;

import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.TokenGlideUrl;
import com.bumptech.glide.load.model.GlideUrl;

public class MapTileUrlFactory {

    public static GlideUrl buildTileUrl(String urlWithoutToken) {
        String token = null;
        try {
            // If fetching the token throws or yields an empty token, the plain URL is used.
            // Otherwise TokenGlideUrl receives both forms, e.g. "tiles/3.png" and
            // "tiles/3.png?token=abc".
            token = CommonModuleProxy.getInstance().getEnvironmentInfo().getRestToken();
        } catch (BusinessException e) {
            e.printStackTrace();
            return new GlideUrl(urlWithoutToken);
        }
        if (TextUtils.isEmpty(token)) {
            return new GlideUrl(urlWithoutToken);
        }
        String urlWithToken = urlWithoutToken + "?token=" + token;
        return new TokenGlideUrl(urlWithoutToken, urlWithToken);
    }
}
