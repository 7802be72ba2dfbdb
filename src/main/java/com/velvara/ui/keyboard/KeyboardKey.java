package com.velvara.ui.keyboard;

/**
 * One key of the dial pad: a digit, * or #.
 */
public class KeyboardKey {
    public final String text;

    public KeyboardKey(String text) {
        this.text = text;
    }
}
