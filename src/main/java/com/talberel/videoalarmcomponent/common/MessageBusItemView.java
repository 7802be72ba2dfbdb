/*
 * Compound list-row view that inflates its own layout into this LinearLayout, holding a left icon
 * with a small marker image, a title, a subtitle and a right image. Initial texts and images come
 * from the MessageItemViewStyle XML attributes. The public setters change each part afterwards,
 * and clicks on the right image are reported with this whole row as the source.
 */
package com.talberel.videoalarmcomponent.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.dss.alarmmsg.R;

public class MessageBusItemView extends LinearLayout {
    private ImageView leftIcon;
    private ImageView leftPointView;
    private ImageView rightSignView;
    private TextView titleView;
    private TextView subTitleView;
    private FrameLayout layoutLeft;

    public MessageBusItemView(Context ctx) {
        this(ctx, null);
    }

    public MessageBusItemView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public MessageBusItemView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        // Passing this as root attaches the inflated layout directly, so the child ids are looked
        // up under this view.
        View v = LayoutInflater.from(ctx).inflate(R.layout.layout_message_sub_item, this);
        layoutLeft = v.findViewById(R.id.layout_left);
        leftIcon = v.findViewById(R.id.img_left_icon);
        leftPointView = v.findViewById(R.id.img_left_sign);
        titleView = v.findViewById(R.id.tx_title);
        subTitleView = v.findViewById(R.id.tx_sub_title);
        rightSignView = v.findViewById(R.id.img_right_sign);

        // Unset string attributes leave the layout's own text. An unset image attribute returns
        // the -1 default and keeps the layout's drawable, except the left marker, which falls back
        // to shape_common_new_point.
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.MessageItemViewStyle);
        String title = typedArray.getString(R.styleable.MessageItemViewStyle_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        String subTitle = typedArray.getString(R.styleable.MessageItemViewStyle_subTitle);
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
        }
        int leftSrcResId = typedArray.getResourceId(R.styleable.MessageItemViewStyle_leftImage, -1);
        if (leftSrcResId != -1) {
            leftIcon.setImageResource(leftSrcResId);
        }
        int rightImage = typedArray.getResourceId(R.styleable.MessageItemViewStyle_rightImage, -1);
        if (rightImage != -1) {
            rightSignView.setImageResource(rightImage);
        }
        int leftImg = typedArray.getResourceId(R.styleable.MessageItemViewStyle_leftPointImage, -1);
        if (leftImg != -1) {
            leftPointView.setImageResource(leftImg);
        } else {
            leftPointView.setImageResource(R.drawable.shape_common_new_point);
        }
        // The TypedArray must be recycled after all reads.
        typedArray.recycle();
    }

    /**
     * 设置左边图标
     */
    public void setLeftImg(int resId) {
        leftIcon.setImageResource(resId);
    }

    /**
     * 设置 左边红点是否可见
     */
    public void setLeftPointVisible(int visibility) {
        leftPointView.setVisibility(visibility);
    }

    public void setLeftVisible(int visibility) {
        layoutLeft.setVisibility(visibility);
    }

    public void setRightImageVisible(int visibility) {
        rightSignView.setVisibility(visibility);
    }

    public void setRightImg(int resId) {
        rightSignView.setImageResource(resId);
    }

    public void setRightImgListner(RightImageClickListener listener) {
        // The listener receives MessageBusItemView.this rather than the tapped image, so callers
        // can tell which row was clicked.
        rightSignView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightImageClick(MessageBusItemView.this);
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        // Passes the selected state to the left icon so a state-list drawable there can change
        // with the row.
        super.setSelected(selected);
        leftIcon.setSelected(selected);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setSubTitleVisible(int visibility) {
        subTitleView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface RightImageClickListener {
        void onRightImageClick(View v);
    }

}
