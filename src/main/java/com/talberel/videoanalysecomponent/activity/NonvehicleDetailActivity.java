/*
 * Shows one non-vehicle capture passed in through the intent. initData resolves the channel name
 * by the capture's channel id, formats the capture time, fills the type, color and rider-count
 * fields, and loads the vehicle crop and full picture through Glide. start builds the intent that
 * carries the record under the key initData reads.
 */
package com.talberel.videoanalysecomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoanalysecomponent.ImageUrlFactory;
import com.talberel.videoanalysecomponent.R;

public class NonvehicleDetailActivity extends BaseActivity {
    private CommonTitle title;
    private TextView channelText;
    private TextView timeText;
    private TextView carTypeText;
    private TextView carColorText;
    private TextView riderNumberText;
    private ImageView carImage;
    private ImageView pictureImage;

    private VANonVehicleInfo info;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_nonvehicledetail);
    }

    @Override
    protected void initView() {
        carTypeText = findViewById(R.id.txt_cartype);
        carColorText = findViewById(R.id.txt_carcolor);
        riderNumberText = findViewById(R.id.txt_ridernumber);
        title = findViewById(R.id.title_videoanalyse);
        channelText = findViewById(R.id.txt_channel);
        timeText = findViewById(R.id.txt_time);
        carImage = findViewById(R.id.iv_peoplecharacteristic);
        pictureImage = findViewById(R.id.iv_associtedsnapshots);
    }

    @Override
    protected void initData() {
        // The key must match the one start uses. A missing extra leaves info null, and the fields
        // below then throw.
        info = (VANonVehicleInfo) getIntent().getSerializableExtra("NonvehicleDetailActivity");
        ChannelInfo channelInfo = null;
        try {
            // A lookup failure is printed and leaves channelInfo null, so the channel label shows
            // empty.
            channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(info.channelId);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        channelText.setText(channelInfo != null ? channelInfo.getName() : "");
        // The capture time is treated as seconds and multiplied by 1000 to get the milliseconds
        // the formatter takes.
        timeText.setText(DateUtil.formatDateTime(info.captureTime * 1000L));
        carTypeText.setText(info.carTypeName);
        carColorText.setText(info.carColorName);
        // String concatenation turns riderNum into text before it is displayed.
        riderNumberText.setText(info.riderNum + "");
        // Both images go through ImageUrlFactory.buildGlideUrl. The default icon shows while
        // loading.
        Glide.with(this).load(ImageUrlFactory.buildGlideUrl(info.carImageUrl)).placeholder(R.mipmap.icon_videoanalyse_default)
                .into(carImage);
        Glide.with(this).load(ImageUrlFactory.buildGlideUrl(info.pictureUrl)).placeholder(R.mipmap.icon_videoanalyse_default)
                .into(pictureImage);
    }

    @Override
    protected void initListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                // Only title button 0, which closes the screen, is handled here; other indices are
                // ignored.
                if (i == 0) {
                    finish();
                }
            }
        });
    }

    public static void start(Context context, VANonVehicleInfo info) {
        Intent intent = new Intent(context, NonvehicleDetailActivity.class);
        intent.putExtra("NonvehicleDetailActivity", info);
        context.startActivity(intent);
    }
}
