/*
 * Maps one favourites-folder row. The generated folderId is the key, favoriteId ties the row to a
 * Favorite, and the constructors fill different subsets of the fields. The field folderName is
 * stored in a column called name.
 */
package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A favourites folder (local database); parentName names the folder it sits in.
 */
@DatabaseTable
public class FavFolder {
    @DatabaseField(generatedId = true)
    private long folderId;
    @DatabaseField
    private long favoriteId;
    /**
     * The column is called name, not folderName, so raw SQL must use name.
     */
    @DatabaseField(columnName = "name")
    private String folderName;
    @DatabaseField
    private String parentName;
    @DatabaseField
    private int deepCount;

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getDeepCount() {
        return deepCount;
    }

    public void setDeepCount(int deepCount) {
        this.deepCount = deepCount;
    }


public FavFolder() {
}

public FavFolder(long folderId) {
    this.folderId = folderId;
}

public FavFolder(String folderName, long favoriteId, String parentName) {
    this.folderName = folderName;
    this.favoriteId = favoriteId;
    this.parentName = parentName;
}

/**
 * The argument order differs from the three-argument constructor, with parentName first. Swapping
 * the two strings still compiles but stores each one in the wrong field.
 */
public FavFolder(String parentName, long favoriteId, String folderName, int deepCount) {
    this(folderName, favoriteId, parentName);
    this.deepCount = deepCount;
}

/**
 * Sets folderId after delegating, so the object carries an existing row's key together with its
 * data.
 */
public FavFolder(long folderId, String parentName, long favoriteId, String folderName) {
    this(folderName, favoriteId, parentName);
    this.folderId = folderId;
}
}
