/*
 * Shows past search terms as tappable chips under a title, with a clear-all button that asks for
 * confirmation. setup supplies the listener, the initial array (newest first), the EditText to
 * fill and the size limit, and must run before anything reads the array. Tapping a chip copies its
 * text into the EditText, moves it to the front and reports the new order to the listener.
 * addHistory puts a term at the front, reusing an existing entry or dropping the oldest when full.
 * Every change to the array ends by rebuilding all chip views from it.
 */
package com.talberel.organiztreecomponent.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velvara.ui.search.AutoItemLayout;
import com.talberel.padgrouptreecomponent.R;

public class HistorySearchViewForPadGroupTree extends FrameLayout {

    private TextView titleView;
    private AutoItemLayout itemsLayout;
    private TextView clearAllView;
    private ColorStateList titleDefaultColors;
    private ColorStateList clearAllDefaultColors;
    private HistoryListener listener;
    private DisplayMetrics displayMetrics;
    private EditText searchEditText;
    /**
     * Newest entry sits at index 0. The array is null until setup, and the methods that loop over
     * it need it to be non-null.
     */
    public String[] historyStrings;
    /**
     * Replaced by the value passed to setup.
     */
    public short maxHistorySize = 20;
    private boolean darkMode = false;
    public Context context;

    public String[] getHistoryStrings() {
        return historyStrings;
    }

    public void setSearchTitle(String text) {
        titleView.setText(text);
    }

    public HistorySearchViewForPadGroupTree(@NonNull Context context) {
        this(context, null);
    }

    public HistorySearchViewForPadGroupTree(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistorySearchViewForPadGroupTree(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initDisplayMetrics, which reads this field to reach the window service.
        this.context = context;
        initDisplayMetrics();
        LayoutInflater.from(context).inflate(R.layout.layout_history_search_view_for_pad_grouptree, this);
        titleView = (TextView) findViewById(R.id.tx_history_title);
        itemsLayout = (AutoItemLayout) findViewById(R.id.layout_history_items);
        clearAllView = (TextView) findViewById(R.id.tx_clear_all);
        // Colours from the inflated layout, saved before any dark-mode change so that
        // setDarkMode(false) can restore them.
        titleDefaultColors = titleView.getTextColors();
        clearAllDefaultColors = clearAllView.getTextColors();
        clearAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(HistorySearchViewForPadGroupTree.this.context)
                        .setMessage(R.string.common_search_sure_to_clear)
                        .setPositiveButton(R.string.common_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearHistory();
                            }
                        })
                        .setNegativeButton(R.string.common_cancel, null)
                        .show();
            }
        });
    }

    private void initDisplayMetrics() {
        displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Restyles only the title and clear-all views. Chips already built keep their colours until
     * the next refreshHistoryViews, which chooses chip colours by darkMode.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        if (darkMode) {
            titleView.setTextColor(getResources().getColor(R.color.C_T2));
            clearAllView.setTextColor(getResources().getColor(R.color.C_T0));
            clearAllView.setBackgroundResource(R.drawable.shape_common_clear_bg_for_pad_grouptree);
            clearAllView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_delete), null, null, null);
        } else {
            titleView.setTextColor(titleDefaultColors);
            clearAllView.setTextColor(clearAllDefaultColors);
            clearAllView.setBackgroundResource(R.drawable.shape_common_clear_bg);
            clearAllView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_delete), null, null, null);
        }
    }

    /**
     * Relies on setup having set the listener. The listener is told only after the empty list has
     * been drawn.
     */
    private void clearHistory() {
        historyStrings = new String[0];
        refreshHistoryViews();
        listener.onHistoryCleared();
    }

    private void refreshHistoryViews() {
        // Discards and recreates every chip rather than updating them, so chip order matches the
        // array after each call.
        itemsLayout.removeAllViews();

        for (String content : historyStrings) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(content);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            if (darkMode) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.C_T1));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.C_T2));
            }
            // 4 dp in pixels. At a density of 2.0 this is 8, giving 16 px left and right and 8 px
            // top and bottom.
            int paddingSize = (int) (displayMetrics.density * 4);
            textView.setPadding(2 * paddingSize, paddingSize, 2 * paddingSize, paddingSize);
            if (darkMode) {
                textView.setBackgroundResource(R.drawable.shape_common_clear_bg_for_pad_grouptree);
            } else {
                textView.setBackgroundResource(R.drawable.shape_search_history_bg);
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = ((TextView) v).getText().toString();
                    searchEditText.setText(content);
                    searchEditText.setSelection(content.length());
                    // Reorders the array before notifying, so the listener receives it with the
                    // tapped term first. The views are rebuilt last to show the new order.
                    removeHistory(content);
                    listener.onHistoryChanged(content, HistorySearchViewForPadGroupTree.this.historyStrings);
                    refreshHistoryViews();
                }
            });
            itemsLayout.addView(textView);
        }
        // INVISIBLE keeps the clear-all view's space in the layout when the list is empty.
        clearAllView.setVisibility(historyStrings.length == 0 ? INVISIBLE : VISIBLE);
    }

    // Moves the given entry to the front, shifting the entries before it back by one
    private void removeHistory(String content) {
        // Builds a new array of the same length. Example: [A,B,C,D] with content C. At i=0, A goes
        // to temp[1] and B is saved. At i=1, B goes to temp[2] and C is saved. At i=2 the match
        // copies D into temp[3] and puts C at temp[0], giving [C,A,B,D].
        String[] temp = new String[historyStrings.length];
        String backupStr = null;
        for (int i = 0; i < historyStrings.length; i++) {

            // On a match, entries after the matched one keep their positions. A match at index 0
            // leaves the contents in their existing order.
            if (historyStrings[i].equals(content)) {
                for (int j = i + 1; j < historyStrings.length; j++) {
                    temp[j] = historyStrings[j];
                }
                temp[0] = content;
                historyStrings = temp;
                return;
            }

            if (i == 0) {
                if (i < historyStrings.length - 1) {
                    backupStr = historyStrings[i + 1];
                }
                temp[i + 1] = historyStrings[i];
            } else {
                temp[i + 1] = backupStr;
            }

            if (i < historyStrings.length - 1 && backupStr != null && i > 0) {
                backupStr = historyStrings[i + 1];
            }
        }
        temp[0] = content;
        historyStrings = temp;
    }

    /**
     * The array is stored as given, not copied, and drawn at once, so it must not be null. max
     * replaces the default limit of 20.
     */
    public void setup(HistoryListener listener, String[] historyStrings, EditText searchEditText, short max) {
        this.listener = listener;
        maxHistorySize = max;
        this.historyStrings = historyStrings;
        this.searchEditText = searchEditText;
        refreshHistoryViews();
    }

    /**
     * An existing term moves to the front and the length stays the same. Otherwise a one-longer
     * array is built with s first. The listener is not called here.
     */
    public void addHistory(String s) {
        boolean isContain = false;
        for (String sw : historyStrings) {
            // TextUtils.equals is null-safe, so a null s matches a null entry.
            if (TextUtils.equals(s, sw)) {
                isContain = true;
                break;
            }
        }
        if (isContain) {
            removeHistory(s);
        } else {
            String[] temp = new String[historyStrings.length + 1];
            for (int i = 0; i < temp.length; i++) {
                if (i == 0) {
                    temp[i] = s;
                } else {
                    temp[i] = historyStrings[i - 1];
                }
            }

            // When full, the list keeps its length and the oldest entry is dropped
            if (temp.length > maxHistorySize) {
                // Writes into the current array object instead of replacing it, so an array passed
                // to setup changes if no later call has replaced it. Example: a limit of 20 with
                // 20 entries gives temp a length of 21, and entries 0 to 19 become s followed by
                // the old entries 0 to 18.
                for (int i = 0; i < historyStrings.length; i++) {
                    historyStrings[i] = temp[i];
                }
                refreshHistoryViews();
                return;
            }

            if (temp.length <= maxHistorySize) {
                historyStrings = temp;
            }
        }

        refreshHistoryViews();
    }

    /**
     * onHistoryCleared follows a confirmed clear. onHistoryChanged follows a chip tap and receives
     * the tapped text and the reordered array.
     */
    public interface HistoryListener {
        void onHistoryCleared();

        void onHistoryChanged(String input, String[] historyStrings);
    }
}
