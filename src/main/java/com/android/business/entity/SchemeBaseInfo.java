/*
 * A short record of an alarm scheme for lists: database id, name, description, status and template
 * id, all set and read through plain accessors.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * Summary of an alarm plan for lists.
 */
public class SchemeBaseInfo implements Serializable {
    /**
     * dbId reads as 0 until it is set, and so does templateId, so here 0 cannot be told apart from
     * an id that is missing.
     */
    private int dbId;
    private String schemeName;
    private String desc;
    /**
     * status is a bare int, and its meaning is not fixed in this class.
     */
    private int status;
    private int templateId;

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }
}
