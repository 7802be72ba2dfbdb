/*
 * Callback interface with one method that receives an int value.
 */
package com.talberel.dssdecouplelibrary;

public interface AsyncEventCallback {
    void callback(int must);
}
