package com.android.dahua.dhcommon.util;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Loads the address that carries the token, but caches under the address without it, so a new
 * token does not load the image again.
 */
public class TokenGlideUrl extends GlideUrl {
    private final String url;

    public TokenGlideUrl(String url, String urlWithToken) {
        super(urlWithToken);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        return url;
    }
}
