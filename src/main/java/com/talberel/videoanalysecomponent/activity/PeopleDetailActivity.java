/*
 * Shows one person result from a video analysis search: three captured images, the channel name,
 * the capture time and a set of attribute labels. The VAHumanInfo arrives as an extra put there by
 * start, and initData turns each numeric attribute code into a label text and a left icon, hiding
 * the view when the code matches no label. The channel name is looked up by the result's channel
 * id, and the three images are loaded through Glide. initData uses the views that initView looks
 * up.
 */
package com.talberel.videoanalysecomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.DateUtil;
import com.bumptech.glide.Glide;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.videoanalysecomponent.ImageUrlFactory;
import com.talberel.videoanalysecomponent.R;

public class PeopleDetailActivity extends BaseActivity {
    private CommonTitle titleBar;
    private TextView channelText;
    private TextView timeText;
    private ImageView peopleImage;
    private ImageView faceImage;
    private ImageView pictureImage;
    private LinearLayout upperLayout;
    private LinearLayout lowerLayout;
    private VAHumanInfo humanInfo;
    private TextView coatText;
    private TextView trousersText;
    private TextView hatText;
    private TextView bagText;
    private TextView ageText;
    private TextView genderText;
    private TextView emotionText;
    private TextView glassesText;

    /**
     * The extra key used here must match the one initData reads back.
     */
    public static void start(Context context, VAHumanInfo humanInfo){
        Intent intent = new Intent(context, PeopleDetailActivity.class);
        intent.putExtra("PeopleDetailActivity", humanInfo);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_peopledetail);
    }

    @Override
    protected void initData() {
        // The cast assumes the activity was opened through start with a VAHumanInfo under this
        // key; the field is only read afterwards.
        humanInfo = (VAHumanInfo)getIntent().getSerializableExtra("PeopleDetailActivity");
        // The clothing row is hidden when both coat and trousers are 0, and the accessory row is
        // hidden unless hat or bag is 2; the single labels below are still set on their own.
        if (humanInfo.coat == 0 && humanInfo.trousers == 0){
            upperLayout.setVisibility(View.GONE);
        }
        if (humanInfo.hat != 2 && humanInfo.bag != 2){
            lowerLayout.setVisibility(View.GONE);
        }
        // Coat code 1 means long sleeves and 2 short sleeves, each with the colour name on a
        // second line; any other code hides the label.
        if (humanInfo.coat == 1) {
            coatText.setText(getString(R.string.videoanalyse_people_top_long) + "\n" + humanInfo.coatColorName);
            coatText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.body_coat, 0, 0, 0);
            coatText.setVisibility(View.VISIBLE);
        } else if (humanInfo.coat == 2){
            coatText.setText(getString(R.string.videoanalyse_people_top_short) + "\n" + humanInfo.coatColorName);
            coatText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.body_duanxiu, 0, 0, 0);
            coatText.setVisibility(View.VISIBLE);
        } else {
            coatText.setVisibility(View.GONE);
        }
        // Trousers code 1 is long, 2 short and 3 a skirt, again with the colour name on a second
        // line; any other code hides the label.
        if (humanInfo.trousers == 1){
            trousersText.setText(getString(R.string.videoanalyse_people_bottom_long) + "\n" + humanInfo.trousersColorName);
            trousersText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.body_kuzi, 0, 0, 0);
            trousersText.setVisibility(View.VISIBLE);
        } else if (humanInfo.trousers == 2){
            trousersText.setText(getString(R.string.videoanalyse_people_bottom_short) + "\n" + humanInfo.trousersColorName);
            trousersText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.body_duanku, 0, 0, 0);
            trousersText.setVisibility(View.VISIBLE);
        } else if (humanInfo.trousers == 3){
            trousersText.setText(getString(R.string.videoanalyse_people_bottom_skirt) + "\n" + humanInfo.trousersColorName);
            trousersText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.body_skirt, 0, 0, 0);
            trousersText.setVisibility(View.VISIBLE);
        } else {
            trousersText.setVisibility(View.GONE);
        }
        // Only code 2 shows the hat or bag label, and only its icon is set, so the text comes from
        // the layout.
        if (humanInfo.hat == 2){
            hatText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.body_hat, 0, 0, 0);
            hatText.setVisibility(View.VISIBLE);
        } else {
            hatText.setVisibility(View.GONE);
        }
        if (humanInfo.bag == 2){
            bagText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.body_bag, 0, 0, 0);
            bagText.setVisibility(View.VISIBLE);
        } else {
            bagText.setVisibility(View.GONE);
        }
        // Ages above 0 fall into five bands, 1 to 4, 5 to 14, 15 to 39, 40 to 59 and 60 or more,
        // each with its own string; for example, 37 fails the first two tests and takes the third
        // band. An age of 0 or less hides the label.
        if (humanInfo.age > 0) {
            if (humanInfo.age > 0 && humanInfo.age < 5){
                ageText.setText(getString(R.string.videoanalyse_people_teenager));
            } else if (humanInfo.age >= 5 && humanInfo.age < 15){
                ageText.setText(getString(R.string.videoanalyse_people_child));
            } else if (humanInfo.age >= 15 && humanInfo.age < 40){
                ageText.setText(getString(R.string.videoanalyse_people_young));
            } else if (humanInfo.age >= 40 && humanInfo.age < 60){
                ageText.setText(getString(R.string.videoanalyse_people_middle_aged));
            } else if (humanInfo.age >= 60) {
                ageText.setText(getString(R.string.videoanalyse_people_elderly));
            }
            ageText.setVisibility(View.VISIBLE);
        } else {
            ageText.setVisibility(View.GONE);
        }
        // Gender code 1 shows the male label and icon, 2 the female ones, and any other code hides
        // the label.
        if (humanInfo.gender == 1){
            genderText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_male,0, 0, 0);
            genderText.setText(getString(R.string.videoanalyse_male));
            genderText.setVisibility(View.VISIBLE);
        } else if (humanInfo.gender == 2){
            genderText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_female,0, 0, 0);
            genderText.setText(getString(R.string.videoanalyse_female));
            genderText.setVisibility(View.VISIBLE);
        } else {
            genderText.setVisibility(View.GONE);
        }
        // Each emotion code from 0 to 10 has its own string and icon resource with the same
        // number; codes above 10 hide the label.
        if (humanInfo.emotion <= 10) {
            if (humanInfo.emotion == 0) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_0));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face0, 0, 0, 0);
            } else if (humanInfo.emotion == 1) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_1));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face1, 0, 0, 0);
            } else if (humanInfo.emotion == 2) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_2));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face2, 0, 0, 0);
            } else if (humanInfo.emotion == 3) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_3));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face3, 0, 0, 0);
            } else if (humanInfo.emotion == 4) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_4));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face4, 0, 0, 0);
            } else if (humanInfo.emotion == 5) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_5));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face5, 0, 0, 0);
            } else if (humanInfo.emotion == 6) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_6));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face6, 0, 0, 0);
            } else if (humanInfo.emotion == 7) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_7));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face7, 0, 0, 0);
            } else if (humanInfo.emotion == 8) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_8));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face8, 0, 0, 0);
            } else if (humanInfo.emotion == 9) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_9));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face9, 0, 0, 0);
            } else if (humanInfo.emotion == 10) {
                emotionText.setText(getString(R.string.videoanalyse_emotion_10));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_face10, 0, 0, 0);
            }
            emotionText.setVisibility(View.VISIBLE);
        } else {
            emotionText.setVisibility(View.GONE);
        }
        // Glasses code 1 shows ordinary glasses, 2 sunglasses, and any other code hides the label.
        if (humanInfo.glasses == 1){
            glassesText.setText(getString(R.string.videoanalyse_glasses));
            glassesText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_glass, 0, 0, 0);
            glassesText.setVisibility(View.VISIBLE);
        } else if (humanInfo.glasses == 2) {
            glassesText.setText(getString(R.string.videoanalyse_sunglasses));
            glassesText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.face_glass2, 0, 0, 0);
            glassesText.setVisibility(View.VISIBLE);
        } else {
            glassesText.setVisibility(View.GONE);
        }
        // A failed channel lookup is caught and printed, so the screen still opens with an empty
        // channel name.
        ChannelInfo channelInfo = null;
        try {
            channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(humanInfo.channelId);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        channelText.setText(channelInfo != null ? channelInfo.getName() : "");
        // The capture time is stored in seconds and multiplied by 1000 in long arithmetic to give
        // milliseconds for formatting.
        timeText.setText(DateUtil.formatDateTime((humanInfo.captureTime * 1000L)));
        // Each image URL goes through ImageUrlFactory.buildGlideUrl before loading. All three
        // images use the same default icon as placeholder.
        Glide.with(this).load(ImageUrlFactory.buildGlideUrl(humanInfo.humanImageUrl)).placeholder(R.mipmap.icon_videoanalyse_default).into(peopleImage);
        Glide.with(this).load(ImageUrlFactory.buildGlideUrl(humanInfo.faceImageUrl)).placeholder(R.mipmap.icon_videoanalyse_default).into(faceImage);
        Glide.with(this).load(ImageUrlFactory.buildGlideUrl(humanInfo.pictureUrl)).placeholder(R.mipmap.icon_videoanalyse_default).into(pictureImage);
    }

    @Override
    protected void initListener() {
        // Only title click id 0 is handled, and it closes the screen.
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                if (i == 0){
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_videoanalyse);
        channelText = findViewById(R.id.txt_channel);
        timeText = findViewById(R.id.txt_time);
        peopleImage = findViewById(R.id.iv_peoplecharacteristic);
        faceImage = findViewById(R.id.iv_facecharacteristic);
        pictureImage = findViewById(R.id.iv_associtedsnapshots);
        upperLayout = findViewById(R.id.lly_up);
        lowerLayout = findViewById(R.id.lly_down);
        LinearLayout middleLayout = findViewById(R.id.lly_middle);
        coatText = findViewById(R.id.txt_coat);
        trousersText = findViewById(R.id.txt_trousers);
        hatText = findViewById(R.id.txt_hat);
        bagText = findViewById(R.id.txt_bag);
        ageText = findViewById(R.id.txt_age);
        genderText = findViewById(R.id.txt_sex);
        emotionText = findViewById(R.id.txt_emotion);
        glassesText = findViewById(R.id.txt_glasses);
    }
}
