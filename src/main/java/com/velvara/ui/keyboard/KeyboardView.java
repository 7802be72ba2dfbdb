/*
 * Lays out a three-column grid in which the twelve keys fill four rows and backspace and call
 * share a fifth. Presses build up the number in a StringBuilder whether or not a listener is set.
 * After each key or backspace the listener gets the event first and then the whole number. The
 * call key passes the number on without clearing it.
 */
package com.velvara.ui.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * A dial pad: twelve keys, backspace and call. It keeps the number typed so far and hands it over
 * on call.
 */
public class KeyboardView extends GridLayout {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};
    private final StringBuilder number = new StringBuilder();
    private KeyboardClickListener listener;

    public interface KeyboardClickListener {
        void onKeyDown(KeyboardKey key);

        void onBackspace();

        void onSubmit(String number);

        /** The number typed so far, after each key or backspace. */
        void setNumber(String number);
    }

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (String text : KEYS) {
            // Each lambda captures its own key text: typing 1 then 2 sends setNumber("1") and then
            // setNumber("12").
            addKey(text).setOnClickListener(v -> {
                number.append(text);
                if (listener != null) {
                    listener.onKeyDown(new KeyboardKey(text));
                    listener.setNumber(number.toString());
                }
            });
        }
        addKey("\u232B").setOnClickListener(v -> {
            // Backspace on an empty number changes nothing but still notifies the listener.
            if (number.length() > 0) {
                number.deleteCharAt(number.length() - 1);
            }
            if (listener != null) {
                listener.onBackspace();
                listener.setNumber(number.toString());
            }
        });
        addKey("\u260E").setOnClickListener(v -> {
            if (listener != null) {
                // The typed number is kept after submit; only backspace shortens it.
                listener.onSubmit(number.toString());
            }
        });
    }

    private Button addKey(String text) {
        Button key = new Button(getContext());
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        addView(key);
        return key;
    }

    public void setKeyboardClickListener(KeyboardClickListener listener) {
        this.listener = listener;
    }
}
