/*
 * Holds state that face screens pass to each other through one shared instance: a person being
 * created or updated, a list of search results and a list of snapped faces. The setters store the
 * given reference as is. The list getters build a new ArrayList each call, so a caller can change
 * the returned list without touching the stored one, and gets an empty list before any set or
 * after null is set. Static helpers choose a colour for a similarity score and build a Glide image
 * URL that carries the REST token.
 */
package com.android.dahuatech.facehousecomponent.common;

import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.TokenGlideUrl;
import com.android.dahuatech.facehousecomponent.R;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;
import java.util.List;

public class FaceUtils {

    /**
     * The person being created or updated. It is null until setUpdateOrNewPerson is called and is
     * returned without copying.
     */
    private FacePersonInfo mUpdateOrNewPerson;
    private List<FacePersonInfo> mTempSearchPersons;
    private List<SnapFaceInfo> mTempSnapFaces;


    public static FaceUtils getInstance() {
        return FaceUtils.Inner.instance;
    }

    /**
     * The instance is created when Inner is first initialised, on the first getInstance call.
     * Class initialisation runs once, so every call returns the same object.
     */
    private static class Inner {
        static FaceUtils instance = new FaceUtils();
    }


    /**
     * Above 80 gives C10, below 50 gives C9, and 50 to 80 inclusive gives C13. For example, 80
     * maps to C13 and 81 maps to C10.
     */
    public static int getSimilarityColor(int similar) {
        if (similar > 80) return R.color.C10;
        if (similar < 50) return R.color.C9;
        return R.color.C13;
    }


    /**
     * If the token lookup throws or the token is empty, the result is a plain GlideUrl of the URL.
     * Otherwise the result is a TokenGlideUrl built from the bare URL and from the URL with
     * "?token=" and the token appended; for example, "/pic/a.jpg" with token "t" also yields
     * "/pic/a.jpg?token=t".
     */
    public static GlideUrl getUrlWithToken(String url) {
        String token = null;
        try {
            token = CommonModuleProxy.getInstance().getEnvironmentInfo().getRestToken();
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(token)) return new GlideUrl(url);

        return new TokenGlideUrl(url, url + "?token=" + token);
    }

    /**
     * Returns a fresh copy of the stored list. The returned list is never null.
     */
    public List<FacePersonInfo> getTempSearchPersons() {
        List<FacePersonInfo> lst = new ArrayList<>();
        if (mTempSearchPersons != null) {
            lst.addAll(mTempSearchPersons);
        }

        return lst;
    }

    public List<SnapFaceInfo> getTempSnapFaces() {
        List<SnapFaceInfo> lst = new ArrayList<>();
        if (mTempSnapFaces != null) {
            lst.addAll(mTempSnapFaces);
        }

        return lst;
    }

    public FacePersonInfo getUpdateOrNewPerson() {
        return mUpdateOrNewPerson;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * copies returned afterwards.
     */
    public void setTempSearchPersons(List<FacePersonInfo> tempSearchPersons) {
        mTempSearchPersons = tempSearchPersons;
    }

    public void setTempSnapFaces(List<SnapFaceInfo> tempSnapFaces) {
        mTempSnapFaces = tempSnapFaces;
    }

    public void setUpdateOrNewPerson(FacePersonInfo updateOrNewPerson) {
        mUpdateOrNewPerson = updateOrNewPerson;
    }
}
