/*
 * Wraps a single-line EditText whose keyboard shows a search action, and forwards that action and
 * text edits to one search listener. getSearchText trims the text, both when a caller asks for it
 * and when it is sent with a search. setSearchClickListener turns the field into a button instead:
 * the field stops taking focus, and taps on it or on the container go to the click listener.
 * Text-change callbacks still reach the search listener if one is set.
 */
package com.velvara.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A search box. With a search listener it searches on the keyboard's search key; with a click
 * listener it is only a button that opens a search screen.
 */
public class CommonSearchView extends LinearLayout {
    private final EditText editText;
    private OnSearchListener searchListener;

    public interface OnSearchListener {
        void onSearch(String text);

        default void onTextChanged() {
        }

        default void onSearchCleared() {
        }
    }

    public interface OnSearchClickListener {
        void onSearchClick();
    }

    /** The click listener under the name some screens use. */
    public interface SearchClickListener extends OnSearchClickListener {
    }

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action with a listener set is consumed; other actions return false
            // and are left to the system.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && searchListener != null) {
                searchListener.onSearch(getSearchText());
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit calls onTextChanged. An edit that leaves the field empty then also calls
            // onSearchCleared. Both are no-ops unless the listener overrides them.
            public void afterTextChanged(Editable s) {
                if (searchListener != null) {
                    searchListener.onTextChanged();
                    if (s.length() == 0) {
                        searchListener.onSearchCleared();
                    }
                }
            }
        });
    }

    public EditText getInnerEditText() {
        return editText;
    }

    public String getSearchText() {
        return editText.getText().toString().trim();
    }

    public void setMaxLength(int length) {
        // Replaces any existing input filters with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setSearchClickListener(OnSearchClickListener listener) {
        // Without focus, tapping the field does not start editing, so the tap reaches the click
        // listener. Both the field and the container open the search, so a tap anywhere in the
        // view works.
        editText.setFocusable(false);
        editText.setOnClickListener(v -> listener.onSearchClick());
        setOnClickListener(v -> listener.onSearchClick());
    }
}
