package com.velvara.ui.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dial pad: keys 1-9, *, 0, # and a delete key. It keeps the number typed so far and reports
 * each change to its listener.
 */
public class KeyboardView extends LinearLayout {

    public interface KeyboardClickListener {
        void onKeyDown(KeyboardKey key);

        void onBackspace();

        void onSubmit(String number);

        void setNumber(String number);
    }

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};
    private final StringBuilder number = new StringBuilder();
    private KeyboardClickListener listener;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = addRow();
            }
            final KeyboardKey key = new KeyboardKey(KEYS[i]);
            addKey(row, key.getValue(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    number.append(key.getValue());
                    if (listener != null) {
                        listener.onKeyDown(key);
                        listener.setNumber(number.toString());
                    }
                }
            });
        }
        addKey(addRow(), "\u232B", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (number.length() > 0) {
                    number.deleteCharAt(number.length() - 1);
                }
                if (listener != null) {
                    listener.onBackspace();
                    listener.setNumber(number.toString());
                }
            }
        });
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addKey(LinearLayout parent, String text, OnClickListener click) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(click);
        parent.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setKeyboardClickListener(KeyboardClickListener listener) {
        this.listener = listener;
    }
}
