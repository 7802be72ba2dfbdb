package com.android.business.entity;

/**
 * A menu code of a subsystem, as UserMenuManager compares it.
 */
public class SystemType {
    private String value;

    public String getValue() {
        return value;
    }


public SystemType(String value) {
    this.value = value;
}
}
