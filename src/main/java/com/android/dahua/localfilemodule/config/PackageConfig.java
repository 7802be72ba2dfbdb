/*
 * Holds one process-wide package name that starts at a fixed default and can be replaced with
 * setPackageName. getInstance creates the single instance on first call, without synchronization.
 */
package com.android.dahua.localfilemodule.config;

public class PackageConfig {
    private static PackageConfig instance;
    private String packageName = "com.defense.app";

    public static PackageConfig getInstance() {
        if (instance == null) {
            instance = new PackageConfig();
        }
        return instance;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageNames) {
        this.packageName = packageNames;
    }
}
