package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A node of the trees and lists: its uuid, its node type (0 folder, 1 group, 2 device, 3 channel, 4 load more) and free attributes that the screens attach.
 */
public class DataInfo implements Serializable {
    @DatabaseField
    private String uuid;
    @DatabaseField
    private int nodeType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }


private transient Map<String, Object> extandAttributes;

public Object getExtandAttributeValue(String key) {
    return extandAttributes == null ? null : extandAttributes.get(key);
}

public void setExtandAttributeValue(String key, Object value) {
    if (extandAttributes == null) {
        extandAttributes = new HashMap<String, Object>();
    }
    extandAttributes.put(key, value);
}

public void removeExtandAttributeValue(String key) {
    if (extandAttributes != null) {
        extandAttributes.remove(key);
    }
}
}
