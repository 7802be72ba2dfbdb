package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A group of a custom-filter tree: contentJson lists the filter keys its devices and channels match.
 */
@DatabaseTable
public class CustomFilterGroupIdInfo extends GroupIdInfo {
    @DatabaseField
    private String contentJson;

    public String getContentJson() {
        return contentJson;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }


public CustomFilterGroupIdInfo() {
}

public CustomFilterGroupIdInfo(String groupId, String parentGroupId, String contentJson) {
    super(groupId, parentGroupId);
    this.contentJson = contentJson;
}
}
