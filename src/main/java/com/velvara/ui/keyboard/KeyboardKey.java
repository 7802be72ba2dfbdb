package com.velvara.ui.keyboard;

/**
 * One key of the dial pad and the character it types.
 */
public class KeyboardKey {
    private final String value;

    public KeyboardKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
