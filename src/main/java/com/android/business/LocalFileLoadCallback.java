package com.android.business;

import com.android.business.entity.FileDataInfo;

import java.util.List;

/**
 * Answer of the local-file ability's getLocalFiles: the files found, or an error code when there
 * are none.
 */
public interface LocalFileLoadCallback {
    void loadSuccess(List<FileDataInfo> list);

    void loadFailed(int errorID);
}
