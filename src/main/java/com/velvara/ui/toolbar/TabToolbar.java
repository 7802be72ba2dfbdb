/*
 * Wraps a TabLayout inflated from custom_tab in a vertical LinearLayout and styles it from the
 * TabToolbar attributes: unselected and selected text colors, plus an optional selected-indicator
 * drawable. When tabToolbar_with_bottom_divider is true, a DividerView is appended below.
 * setItemSelected lets callers select a tab by index once tabs exist.
 */
package com.velvara.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import com.android.dahua.dhcommon.util.DisplayUtils;
import ui.dahua.com.uiframe.R;

/**
 * 基础 toolbar
 */

public class TabToolbar extends LinearLayout {

    TabLayout tabLayout;

    public TabToolbar(Context context) {
        super(context);
        // Passes null attributes, so no XML values are read for this instance.
        initView(context,null);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, this);
        setOrientation(VERTICAL);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabToolbar);
        //未选中的文字颜色
        int unselect_text_color = typedArray.getColor(R.styleable.TabToolbar_tabToolbar_unselect_text_color, getResources().getColor(R.color.C1));
        // Unselected text defaults to C1 and selected text to C9.
        int selected_text_color = typedArray.getColor(R.styleable.TabToolbar_tabToolbar_selected_text_color, getResources().getColor(R.color.C9));
        Drawable selected_tab = typedArray.getDrawable(R.styleable.TabToolbar_tabToolbar_selected_bg);
        float text_size = typedArray.getDimension(R.styleable.TabToolbar_tabToolbar_text_size, getResources().getDimension(R.dimen.T2_size));//显示的文字大小
        float horizontal_padding = typedArray.getDimension(R.styleable.TabToolbar_tabToolbar_horizontal_padding, DisplayUtils.dp2px(context,5));//水平padding
        float vertical_padding = typedArray.getDimension(R.styleable.TabToolbar_tabToolbar_vertical_padding, DisplayUtils.dp2px(context,10));//垂直padding
        boolean with_bottom_divider = typedArray.getBoolean(R.styleable.TabToolbar_tabToolbar_with_bottom_divider, false);//底部是否显示分割线
        // Recycled as soon as every value has been copied into locals; nothing reads the
        // TypedArray after this.
        typedArray.recycle();
        tabLayout = view.findViewById(R.id.tablayout);
        // The first argument is the normal (unselected) color and the second is the selected one.
        tabLayout.setTabTextColors(unselect_text_color, selected_text_color);
        // The selected background is drawn as the selection indicator; without it the default
        // indicator stays. Text size and padding have no TabLayout setter and are not applied.
        if (selected_tab != null) {
            tabLayout.setSelectedTabIndicator(selected_tab);
        }
        // Off by default. When on, the divider is added after the inflated tab layout and so sits
        // below it.
        if (with_bottom_divider) {
            DividerView dividerView = new DividerView(context);
            addView(dividerView);
        }
    }

    public void setItemSelected(int position) {
        // getTabAt returns null for an index outside 0 to tab count minus 1, so an invalid
        // position is ignored rather than throwing.
        if (tabLayout.getTabAt(position) != null) {
            tabLayout.getTabAt(position).select();
        }
    }

    public TabToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TabToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
