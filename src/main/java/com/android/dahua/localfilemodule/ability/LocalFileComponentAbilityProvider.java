/*
 * Carries out the three operations the dispatcher calls by name. One loads local files and reports
 * them to a callback; the other two open the file list screen or the photo browser.
 */
package com.android.dahua.localfilemodule.ability;

import android.content.Context;
import android.content.Intent;

import com.android.business.LocalFileLoadCallback;
import com.android.business.entity.FileDataInfo;
import com.android.dahua.localfilemodule.main.LocalFileActivity;
import com.android.dahua.localfilemodule.main.LocalFileLoader;
import com.android.dahua.localfilemodule.main.PhotoBrowserActivity;
import com.velvara.ability.annotation.RegMethod;

import java.util.List;

public class LocalFileComponentAbilityProvider {

    @RegMethod
    public void getLocalFiles(final LocalFileLoadCallback loadCallback, Context context) {
        LocalFileLoader loader = new LocalFileLoader();

        // An empty result reaches the callback as loadFailed(0), and a success passes the list on.
        // With a null callback, both events are dropped.
        loader.addListener(new LocalFileLoader.LoadListener() {
            @Override
            public void onEmpty() {
                if (loadCallback != null) {
                    loadCallback.loadFailed(0);
                }
            }

            @Override
            public void loadSuccess(List<FileDataInfo> fileDataInfoList) {
                if (loadCallback != null) {
                    loadCallback.loadSuccess(fileDataInfoList);
                }
            }
        });
        // The listener is added before loading starts, so a result reported during loadFiles is
        // not missed.
        loader.loadFiles(context);

    }


    @RegMethod
    public void startLocalFileActivity(Context context) {
        Intent intent = new Intent(context, LocalFileActivity.class);
        // The calling context's package name goes into the extras under a fixed key.
        intent.putExtra("LocalFile_Apk_HostAPP_Package_Name", context.getPackageName());
        context.startActivity(intent);
    }

    @RegMethod
    public void startPhotoBrowserActivity(Context context, String fileUrl) {
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        // fileUrl is passed through unchecked, so a null value travels in the intent as it is.
        intent.putExtra("LocalFile_PhotoBrowser_Url", fileUrl);
        context.startActivity(intent);
    }
}
