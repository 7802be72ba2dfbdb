/*
 * Shows the details of one vehicle record passed through the Intent. initData resolves the channel
 * name from the record's channelId, formats the capture time, fills the attribute text views and
 * loads the plate and scene images with Glide through ImageUrlFactory. start() stores the record
 * under the same key that initData reads.
 */
package com.talberel.videoanalysecomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoanalysecomponent.ImageUrlFactory;
import com.talberel.videoanalysecomponent.R;

public class VehicleDetailActivity extends BaseActivity {
    private CommonTitle titleBar;
    private TextView channelText;
    private TextView timeText;
    private TextView plateText;
    private TextView colorText;
    private TextView plateColorText;
    private TextView brandText;
    private TextView typeText;
    private ImageView plateImageView;
    private ImageView pictureImageView;
    private VAVehicleInfo info;

    @Override
    protected void initData() {
        // The record must be present, because every field below is read from it.
        info = (VAVehicleInfo) getIntent().getSerializableExtra("VehicleDetailActivity");

        ChannelInfo channelInfo;
        // If the channel lookup fails, the channel name is left blank and the rest of the record
        // is still shown.
        try {
            channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(info.channelId);
        } catch (BusinessException e) {
            e.printStackTrace();
            channelInfo = null;
        }

        channelText.setText(channelInfo != null ? channelInfo.getName() : "");
        // The capture time is in seconds, and DateUtil takes milliseconds.
        timeText.setText(DateUtil.formatDateTime(info.captureTime * 1000L));

        plateText.setText(info.plate);
        colorText.setText(info.carColorName);
        plateColorText.setText(info.plateColorName);
        brandText.setText(info.carBrandName);
        typeText.setText(info.carTypeName);

        // Each image shows the default icon while Glide loads the URL built by ImageUrlFactory.
        Glide.with(this).load(ImageUrlFactory.buildGlideUrl(info.plateImageUrl)).
                placeholder(R.mipmap.icon_videoanalyse_default).into(plateImageView);
        Glide.with(this).load(ImageUrlFactory.buildGlideUrl(info.pictureUrl)).
                placeholder(R.mipmap.icon_videoanalyse_default).into(pictureImageView);
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int position) {
                // Only the back position of the title bar is handled, so other positions do
                // nothing.
                if (position == 0) {
                    VehicleDetailActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        channelText = findViewById(R.id.txt_channel);
        timeText = findViewById(R.id.txt_time);
        titleBar = findViewById(R.id.title_videoanalyse);

        plateText = findViewById(R.id.txt_carplate);
        colorText = findViewById(R.id.txt_carcolor);
        plateColorText = findViewById(R.id.txt_carplatecolor);

        brandText = findViewById(R.id.txt_caricon);
        typeText = findViewById(R.id.txt_cartype);

        plateImageView = findViewById(R.id.iv_carcharacteristic);
        pictureImageView = findViewById(R.id.iv_associtedsnapshots);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_vehicledetail);
    }

    public static void start(Context context, VAVehicleInfo vehicleInfo) {
        Intent intent = new Intent(context, VehicleDetailActivity.class);
        // The extra key matches the one initData reads.
        intent.putExtra("VehicleDetailActivity", vehicleInfo);
        context.startActivity(intent);
    }
}
