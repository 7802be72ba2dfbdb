/*
 * Keeps an ordered list of search strings and rebuilds one tappable tag per non-empty entry in a
 * wrapping AutoItemLayout whenever the list changes. setup replaces the listener, the linked edit
 * text, the limit and the list. addHistory and the clear action change the list, and each ends in
 * refresh. Tapping a tag writes its text into the linked edit text and reports it together with a
 * copy of the whole list.
 */
package com.velvara.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.dahua.com.uiframe.R;

/**
 * The recent searches, newest first, as tags to tap; a clear action empties them.
 */
public class HistorySearchView extends LinearLayout {
    private final AutoItemLayout itemsLayout;
    private final List<String> history = new ArrayList<>();
    private OnHistoryListener listener;
    private EditText searchEditText;
    /**
     * Default limit until setup sets one.
     */
    private int maxSize = 20;

    public interface OnHistoryListener {
        void onHistoryCleared();

        void onHistoryClick(String text, String[] tags);
    }

    public HistorySearchView(Context context) {
        this(context, null);
    }

    public HistorySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView clear = new TextView(context);
        clear.setText(R.string.common_clear_history);
        clear.setOnClickListener(v -> {
            history.clear();
            refresh();
            if (listener != null) {
                listener.onHistoryCleared();
            }
        });
        addView(clear);
        itemsLayout = new AutoItemLayout(context);
        addView(itemsLayout);
    }

    public void setup(OnHistoryListener listener, String[] historyStrings, EditText searchEditText, short max) {
        this.listener = listener;
        this.searchEditText = searchEditText;
        this.maxSize = max;
        history.clear();
        // A null array leaves the list empty; given entries are kept in their order, and the limit
        // is not applied here.
        if (historyStrings != null) {
            history.addAll(Arrays.asList(historyStrings));
        }
        refresh();
    }

    /** Puts the text first; an older equal entry goes, and the oldest beyond the limit too. */
    public void addHistory(String text) {
        // Removes the first equal entry only. With [a, b, c] and a limit of 3, adding b gives [b,
        // a, c]; adding d then gives [d, b, a] once the oldest is dropped.
        history.remove(text);
        history.add(0, text);
        while (history.size() > maxSize) {
            history.remove(history.size() - 1);
        }
        refresh();
    }

    public String[] getHistoryStrings() {
        return history.toArray(new String[0]);
    }

    private void refresh() {
        // Drops every tag and builds them again from the list, so the tags always follow its
        // order.
        itemsLayout.removeAllViews();
        for (String text : history) {
            // Empty entries stay in the list but get no tag.
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            TextView tag = new TextView(getContext());
            tag.setText(text);
            tag.setOnClickListener(v -> {
                if (searchEditText != null) {
                    searchEditText.setText(text);
                }
                if (listener != null) {
                    // Passes the tag's own text and a fresh array of the current list, the same as
                    // getHistoryStrings returns.
                    listener.onHistoryClick(text, getHistoryStrings());
                }
            });
            itemsLayout.addView(tag);
        }
    }
}
