package com.android.business.entity;

/**
 * Told when a login has succeeded.
 */
public interface LoginListener {
void loginSusNotify();
}
