/*
 * A row with an icon, a title and a toggle switch, built by inflating a layout into itself. XML
 * attributes can preset the title and icon, and code can change them later. The row's selected
 * state is mirrored onto the switch, and clicks on the switch are passed to a listener along with
 * the row.
 */
package com.talberel.alarm.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvara.ui.widget.ToggleSwitch;
import com.talberel.alarm.R;

public class AlarmSubscribeItem extends LinearLayout {

    private ImageView icon = null;
    private TextView titleView = null;
    private ToggleSwitch switchButton = null;

    public AlarmSubscribeItem(Context context) {
        this(context, null);
    }

    public AlarmSubscribeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmSubscribeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children straight to this LinearLayout, so
        // view is the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_subscribe_item, this);
        icon = view.findViewById(R.id.img_icon);
        titleView = view.findViewById(R.id.tx_title);
        switchButton = view.findViewById(R.id.switch_btn);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlarmItemViewStyle);
        String title = typedArray.getString(R.styleable.AlarmItemViewStyle_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // -1 marks the attribute as not set; without leftImage the layout's own icon stays.
        int iconResId = typedArray.getResourceId(R.styleable.AlarmItemViewStyle_leftImage, -1);
        if (iconResId != -1) {
            icon.setImageResource(iconResId);
        }
        typedArray.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Keeps the switch in step with the row's selected state, so callers drive the toggle
        // through setSelected.
        switchButton.setChecked(selected);
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        // Only the switch triggers this listener, not the whole row, and the callback receives the
        // row rather than the switch.
        switchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(AlarmSubscribeItem.this);
            }
        });
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setIconVisible(int visibility) {
        icon.setVisibility(visibility);
    }

    public interface ItemClickListener {
        void onItemClick(View view);
    }
}
