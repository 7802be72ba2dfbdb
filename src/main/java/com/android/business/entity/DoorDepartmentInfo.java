/*
 * Pairs a department id with its display name through plain getters and setters. Neither field has
 * a default, so both stay null until set.
 */
package com.android.business.entity;

/**
 * A department of the access-control persons.
 */
public class DoorDepartmentInfo {
    private String departmentId;
    private String name;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
