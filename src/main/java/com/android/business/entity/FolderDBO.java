/*
 * Plain holder for one favourites folder: id, name, parent folder name, a selection flag and a
 * depth count, with no logic. The id is set only by a constructor and has no setter; the name,
 * parent name, flag and depth can all be changed later.
 */
package com.android.business.entity;

public class FolderDBO {
    private long folderId;
    private String folderName;
    private String parentName;
    private boolean isSelect;
    private int deepCount;

    /**
     * This constructor leaves parentName null. In both constructors deepCount starts at 0 and
     * isSelect false until set.
     */
    public FolderDBO(long fileId, String fileName) {
        this.folderId = fileId;
        this.folderName = fileName;
    }

    public FolderDBO(long folderId, String folderName, String parentFolderName) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.parentName = parentFolderName;
    }

    public int getDeepCount() {
        return deepCount;
    }
    public long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getParentName() {
        return parentName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDeepCount(int deepCount) {
        this.deepCount = deepCount;
    }
    public void setFolderName(String fileName) {
        this.folderName = fileName;
    }

    public void setParentFolderName(String folderName) {
        this.parentName = folderName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
