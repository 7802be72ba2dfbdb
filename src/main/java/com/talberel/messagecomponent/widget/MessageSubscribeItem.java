/*
 * Compound row view that inflates an icon, a title and a toggle switch into itself. It fills the
 * title and icon from XML attributes when they are given, and passes toggle clicks and the
 * selected state between the row and its switch.
 */
package com.talberel.messagecomponent.widget;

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
import com.talberel.messagecomponent.R;

/**
 消息订阅项：图标、标题和开关
 *
 */
public class MessageSubscribeItem extends LinearLayout{

    private ImageView icon;
    private TextView title;
    private ToggleSwitch toggle;

    public MessageSubscribeItem(Context context) {
        this(context,null);
    }

    public MessageSubscribeItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors land here with null attributes and style 0; inflating with this as
     * root attaches the layout directly to the row.
     */
    public MessageSubscribeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_message_subscribe_item, this);
        icon = view.findViewById(R.id.img_icon);
        title =view.findViewById(R.id.tx_title);
        toggle = (ToggleSwitch) view.findViewById(R.id.switch_btn);



        // Missing attributes fall back to defaults: an empty title leaves the layout's text, and
        // -1 marks that no icon resource was given, leaving the layout's image.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageItemViewStyle);

        String titleContent = a.getString(R.styleable.MessageItemViewStyle_access_title);
        if(!TextUtils.isEmpty(titleContent)){
            title.setText(titleContent);
        }


        int iconId = a.getResourceId(R.styleable.MessageItemViewStyle_access_leftImage,-1);

        if(iconId != -1){
            icon.setImageResource(iconId);
        }

        // Recycled only after both reads, since the TypedArray cannot be used afterwards.
        a.recycle();
    }

    public void setIcon(int res){
        icon.setImageResource(res);
    }
    public void setIconVisible(int visibility){
        icon.setVisibility(visibility);
    }

    /**
     * Only taps on the switch reach the listener, and the callback receives this row, not the
     * switch.
     */
    public void setItemClickListener(OnItemClickListener listener){
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(MessageSubscribeItem.this);
            }
        });
    }

    /**
     * Keeps the switch's checked state in step with the row's selected state.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        toggle.setChecked(selected);
    }

    public void setTitle(String title){
        this.title.setText(title);
    }



    public interface OnItemClickListener{
        void onItemClick(View view);
    }


}
