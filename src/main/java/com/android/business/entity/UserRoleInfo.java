package com.android.business.entity;

/**
 * A role of the logged-in user.
 */
public class UserRoleInfo {
}
