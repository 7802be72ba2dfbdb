/*
 * Maps one ORMLite row whose generated int key is held in folderId; userName and ip are its only
 * data columns. The key is an int here, while FavFolder and FavChannel keep favorites ids as long.
 */
package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The favourites of one user on one server (local database); its id is the favorites id.
 */
@DatabaseTable
public class Favorite {
    @DatabaseField(generatedId = true)
    private int folderId;
    @DatabaseField
    private String userName;
    @DatabaseField
    private String ip;

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }


public Favorite() {
}

public Favorite(String userName, String ip) {
    this.userName = userName;
    this.ip = ip;
}
}
