/*
 * Keeps door state shared by the whole process in static fields: a channel id, an enabled flag and
 * a list of global door channels. It also offers two image helpers. decodeDoorBitmap turns encoded
 * image text into a Bitmap through DecodeUtil and BitmapFactory. createImageModel builds a Glide
 * model for a URL and adds the REST token as a query parameter when a token is available.
 */
package com.mm.dss.accesscontrol.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DecodeUtil;
import com.android.dahua.dhcommon.util.TokenGlideUrl;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;
import java.util.List;

public class DoorGlobalState
{
    private static List<String> globalDoorChannels = new ArrayList<>();
    private static boolean enabled;
    private static String channelId;

    static {
        // The channel id reads as "0" until setChannelId is called.
        DoorGlobalState.channelId = "0";
    }

    public static Bitmap decodeDoorBitmap(final String encodedImage) {
        if (TextUtils.isEmpty(encodedImage)) {
            // Empty or null input returns null without calling the decoder.
            return null;
        }
        final byte[] bytes = DecodeUtil.decodeToBytes(encodedImage);
        Bitmap bitmap = null;
        if (bytes != null) {
            // BitmapFactory returns null when the bytes are not a decodable image, so callers must
            // handle a null result.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return bitmap;
    }

    public static GlideUrl createImageModel(final String url) {
        String restToken = null;
        try {
            restToken = CommonModuleProxy.getInstance().getEnvironmentInfo().getRestToken();
        }
        catch (BusinessException e) {
            // A token lookup failure is printed and treated the same as having no token.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(restToken)) {
            return new GlideUrl(url);
        }
        // For url "img" and token "t", the request URL is "img?token=t"; "?" is added even if the
        // URL already has a query.
        return new TokenGlideUrl(url, new StringBuilder().append(url).append("?").append("token=").append(restToken).toString());
    }

    public static String getChannelId() {
        return DoorGlobalState.channelId;
    }

    public static List<String> getGlobalDoorChannels() {
        return DoorGlobalState.globalDoorChannels;
    }

    public static boolean isEnabled() {
        return DoorGlobalState.enabled;
    }


    public static void setChannelId(final String channelId) {
        DoorGlobalState.channelId = channelId;
    }

    public static void setEnabled(final boolean enabled) {
        DoorGlobalState.enabled = enabled;
    }

    public static void setGlobalDoorChannels(final List<String> globalDoorChannels) {
        // Stores the caller's list reference, so later changes to that list show through
        // getGlobalDoorChannels.
        DoorGlobalState.globalDoorChannels = globalDoorChannels;
    }
}
