/*
 * Runs a three-page introduction in a ViewPager, with a row of dot indicators below. Each page is
 * inflated with a Lottie animation, a title and a subtitle. initData builds the pages, the dots
 * and the adapter. Its page-change listener then keeps the current dot, tip text and playing
 * animation in step with the selected page. Swiping past the last page, unless Key_Guide_FromAbout
 * was set, stores the app version code under "Key_Guide_Load_Version", opens LoginActivity with
 * the agreement flag passed through, and closes this screen.
 */
package com.mm.dss.login;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.dahua.dhcommon.util.AppVersionUtil;
import com.android.dahua.dhcommon.util.EnvUtil;
import com.android.dahua.dhcommon.util.PreferenceStore;
import com.velvara.basic.anim.transition.ViewAnimations;
import com.talberel.login.LoginActivity;
import com.talberel.uicommonlib.base.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    private LinearLayout pointContainer;
    /**
     * Holds one dot per page, in the same order as pageViews.
     */
    private ImageView[] pointViews;
    private ArrayList<View> pageViews;
    private ImageView backButton;
    private boolean fromAbout;
    /**
     * animationViews, tipLayouts and pageViews are parallel lists indexed by page position, so
     * index i in each refers to the same page.
     */
    private ArrayList<LottieAnimationView> animationViews;
    private LottieAnimationView currentAnimation;
    private boolean needShowAgreement;
    private ArrayList<View> tipLayouts;

    /**
     * animationFiles, titleRes and subTitleRes are read with the same index. The loop runs over
     * animationFiles.length, so the other two arrays need at least as many entries.
     */
    private String[] animationFiles = new String[]{
        "lottie_guide001.json",
        "lottie_guide002.json",
        "lottie_guide003.json",
    };
    private int[] titleRes = new int[]{
        R.string.guide_tips1_lead1, R.string.guide_tips1_lead2,
        R.string.guide_tips1_lead3};
    private int[] subTitleRes = new int[]{
        R.string.guide_tips2_lead1, R.string.guide_tips2_lead2,
        R.string.guide_tips2_lead3};
    @Override
    protected void initData() {
        if (!EnvUtil.isAlternate()) {
            animationFiles = new String[]{
                    "lottie_guide001.json",
                    "lottie_guide002.json",
                    "lottie_guide003.json",
            };
        }else {
            animationFiles = new String[]{
                    "lottie_guide001.json",
                    "lottie_guide002.json",
                    "lottie_guide003.json",
            };
        }
        pageViews = new ArrayList<>();
        animationViews = new ArrayList<>();
        tipLayouts = new ArrayList<>();
        for (int i = 0; i < animationFiles.length; i++) {
            // Inflated without a parent; the adapter attaches each page to the ViewPager when the
            // page is instantiated.
            View tipView = LayoutInflater.from(this).inflate(R.layout.guide_tips_layout, null);
            LottieAnimationView animationView = tipView.findViewById(R.id.img_guide);
            LinearLayout tipLayout = tipView.findViewById(R.id.layout_tip_container);
            TextView tipTitle = tipView.findViewById(R.id.tx_title);
            TextView tipSubTitle = tipView.findViewById(R.id.tx_sub_title);
            tipTitle.setText(titleRes[i]);
            tipSubTitle.setText(subTitleRes[i]);
            animationView.setAnimation(animationFiles[i]);
            pageViews.add(tipView);
            animationViews.add(animationView);
            tipLayouts.add(tipLayout);
        }


        pointViews = new ImageView[pageViews.size()];
        for (int i = 0;i < pointViews.length;i++){
            ImageView pointView = new ImageView(this);
            // Each dot is 10 density units square with 8 units of margin on each side, scaled by
            // getDensity and cast to int. At density 3.0, for example, that gives a 30 px dot with
            // 24 px margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (10 * baseUiProxy.getDensity()),
                    (int) (10 * baseUiProxy.getDensity()));
            lp.setMargins((int)(8*baseUiProxy.getDensity()),0,(int)(8*baseUiProxy.getDensity()),0);
            pointView.setLayoutParams(lp);
            pointView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pointView.setBackgroundResource(R.drawable.guide_normal_point);
            pointViews[i] = pointView;
            pointContainer.addView(pointView);
        }

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one attached.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page gets the current dot, a fading tip and a playing animation.
                // Every other page has its animation cancelled and its tip hidden, so only one
                // animation runs at a time.
                currentAnimation = animationViews.get(position);
                for (int i = 0;i < pointViews.length;i++){
                    if (i == position){
                        pointViews[position].setBackgroundResource(R.drawable.guide_current_point);
                        ViewAnimations.fadeSlideIn(tipLayouts.get(position));
                        tipLayouts.get(i).setVisibility(View.VISIBLE);
                    }else {
                        pointViews[i].setBackgroundResource(R.drawable.guide_normal_point);
                        animationViews.get(i).cancelAnimation();
                        tipLayouts.get(i).setVisibility(View.GONE);
                    }
                }
                currentAnimation.playAnimation();
            }

            // Starts true and is updated by drag and settle events. It is still true at idle only
            // when a drag ended without the pager settling onto a page.
            private boolean userDragging = true;

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        userDragging = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        userDragging = false;
                        break;

                    case ViewPager.SCROLL_STATE_IDLE:
                        // a drag on the last page that never settles means the user swiped past the end
                        if (viewPager.getCurrentItem() == animationFiles.length - 1 && userDragging && !fromAbout) {
                            // For example, on index 2 of 3, a further left drag cannot move, so
                            // the states go DRAGGING then IDLE with no SETTLING, and this branch
                            // runs. A normal swipe onto page 2 passes through SETTLING, which
                            // clears the flag, so simply arriving there does not leave the guide.
                            int i = AppVersionUtil.getVersionCode(getApplicationContext());
                            PreferenceStore.getInstance(GuideActivity.this).putInt("Key_Guide_Load_Version", i);
                            startActivity(new Intent(GuideActivity.this, LoginActivity.class).putExtra("Key_Need_Show_Agreement", needShowAgreement));
                            finish();
                        }
                        // Cleared so that a later idle on the last page needs a fresh drag.
                        userDragging = false;
                        break;
                }
            }
        });
        // Page 0's animation, dot and tip are prepared directly below instead of relying on
        // onPageSelected.
        viewPager.setCurrentItem(0);
        currentAnimation = animationViews.get(0);
        currentAnimation.playAnimation();
        pointViews[0].setBackgroundResource(R.drawable.guide_current_point);
        ViewAnimations.fadeSlideIn(tipLayouts.get(0));
        tipLayouts.get(0).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button is shown only when fromAbout is set, so this exit skips the
                // version save and the login launch.
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.guide_viewpager);
        pointContainer = findViewById(R.id.guide_viewpoint);
        backButton = findViewById(R.id.img_back);
        // fromAbout is read in setContentView, so that step must run before this one or the button
        // stays hidden.
        if (fromAbout) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_guide);
        fromAbout = getIntent().getBooleanExtra("Key_Guide_FromAbout", false);
        needShowAgreement = getIntent().getBooleanExtra("Key_Need_Show_Agreement", false);
    }

    /**
     * Serves prebuilt page views. instantiateItem adds the stored view and returns that view as
     * its key, so isViewFromObject can match by identity. destroyItem only detaches the view, so
     * the same view can be added again later.
     */
    class GuidePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));

            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    }
}
