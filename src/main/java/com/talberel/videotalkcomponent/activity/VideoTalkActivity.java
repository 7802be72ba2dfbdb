/*
 * A three-tab screen for video call, call center and call record that switches the fragment in
 * `fly_container`, plays a Lottie animation on the chosen tab and resets the others. On the
 * call-record tab, the title's right button opens a popup with a batch-operation entry and a
 * call-log entry. Batch operation sets `batchMode`, swaps the bottom menu for select-all and
 * delete, and puts the record fragment into edit mode. `batchMode` is shared by the title
 * listener, `onBackPressed` and `onClick`, and only `exitBatchMode` clears it. `initListener`
 * selects the first tab with `performClick`, so the views from `initView` and the fragments from
 * `initData` must already exist when it runs.
 */
package com.talberel.videotalkcomponent.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.ability.VideoTalkComponentAbilityIndex;
import com.talberel.videotalkcomponent.adapter.CheckListener;
import com.talberel.videotalkcomponent.fragment.VideoTalkCallCenterFragment;
import com.talberel.videotalkcomponent.fragment.VideoTalkCallRecordFragment;

public class VideoTalkActivity extends BaseActivity implements View.OnClickListener, OrganizTreeCompleteInterface {

    private LinearLayout videoCallContainer;
    private LinearLayout callCenterContainer;
    private LinearLayout callRecordContainer;

    private LottieAnimationView videoCallAnim;
    private LottieAnimationView callCenterAnim;
    private LottieAnimationView callRecordAnim;

    /**
     * The fragment currently shown in `fly_container`. It is null until the first tab switch, and
     * `switchFragment` compares against it to skip redundant transactions.
     */
    private Fragment currentFragment;

    /**
     * Stays null if the lookup in `initData` throws. `switchFragment` then ignores the video-call
     * tab's request.
     */
    private BaseFragment frameFragment;
    private VideoTalkCallCenterFragment callCenterFragment;
    private VideoTalkCallRecordFragment callRecordFragment;

    private CommonTitle titleVideoTalk;

    /**
     * Passed unchanged to `getOrganizTreeFrameFragmentForVideoTalk`.
     */
    private String tag = "VIDEOTALK";
    private TextView selectAllView;
    private TextView deleteView;
    /**
     * Set only by `showMoreMenu` and cleared by `dismissMoreMenu` once the popup is dismissed.
     */
    private PopupWindow moreMenu;
    /**
     * Assigned only when the popup is inflated. Until then they are null, so the `onClick`
     * comparisons against them never match a real view.
     */
    private TextView batchOperationView;
    private TextView callLogView;
    private LinearLayout searchLayout;
    private LinearLayout menuLayout;
    private RelativeLayout batchMenuLayout;
    /**
     * True between choosing batch operation and `exitBatchMode`. While it is true, the back key is
     * ignored and title index 0 cancels instead of finishing.
     */
    private boolean batchMode = false;

    @Override
    protected void initData() {
        callRecordFragment = new VideoTalkCallRecordFragment();
        callCenterFragment = new VideoTalkCallCenterFragment();

        callRecordFragment.setListener(new CheckListener() {
            @Override
            public void onSelectionChanged(int result) {
                if (callRecordContainer.isSelected()) {
                    titleVideoTalk.setTextValue(getString(R.string.videotalk_latestcall) + "(" + result + ")");
                }
            }

            @Override
            public void onAllCheckChanged(boolean isAllChecked) {
                // Keeps the select-all toggle in step with the fragment, and calls `setSelected`
                // only when the state actually differs.
                if (isAllChecked) {
                    if (!selectAllView.isSelected()) {
                        selectAllView.setSelected(true);
                    }
                } else {
                    if (selectAllView.isSelected()) {
                        selectAllView.setSelected(false);
                    }
                }
            }
        });

        try {
            // On failure the error is only printed and `frameFragment` stays null.
            frameFragment = VideoTalkComponentAbilityIndex.getOrganizTreeFrameFragmentForVideoTalk(tag, false, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        selectAllView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        videoCallContainer.setOnClickListener(this);
        callCenterContainer.setOnClickListener(this);
        callRecordContainer.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        // No tab is selected yet, so `showVideoCallTab` passes its guard. Because
        // `currentFragment` is still null, `switchFragment` uses `replace` for this first
        // fragment.
        videoCallContainer.performClick();

        titleVideoTalk.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int index) {
                // Index 0 either cancels batch mode, clearing select-all first so the toggle is
                // reset for the next batch, or closes the screen. Index 1 opens the popup only
                // while the record tab is selected.
                if (index==0){
                    if (batchMode){
                        if (selectAllView.isSelected()){
                            selectAllView.setSelected(false);
                        }
                        exitBatchMode();
                    }else{
                        finish();
                    }
                }else if (index==1){
                    if (callRecordContainer.isSelected()){
                        showMoreMenu(titleVideoTalk);
                    }

                }
            }
        });

    }


    @Override
    protected void initView() {
        selectAllView = $(R.id.txt_all);
        deleteView = $(R.id.txt_delete);

        videoCallAnim = $(R.id.tab_video_call_anim);
        callCenterAnim = $(R.id.tab_call_center_anim);
        callRecordAnim = $(R.id.tab_call_record_anim);

        videoCallContainer = $(R.id.container_video_call);
        callCenterContainer = $(R.id.container_call_center);
        callRecordContainer = $(R.id.container_call_record);

        titleVideoTalk = $(R.id.title_videotalk);

        searchLayout = $(R.id.lly_videotalk_search);

        menuLayout = $(R.id.lly_menu);

        batchMenuLayout = $(R.id.rly_batchmenu);
    }

    @Override
    public void onBackPressed() {
        // In batch mode the back key does nothing. Leaving batch mode happens through title index
        // 0 or a delete made with select-all on.
        if (batchMode){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == videoCallContainer) {
            showVideoCallTab();
        } else if (v == callCenterContainer) {
            showCallCenterTab();
        } else if (v == callRecordContainer) {
            showCallRecordTab();
        } else if (v == searchLayout) {
            startActivity(new Intent(this, VideoTalkSearchActivity.class));
        }else if (v == batchOperationView){
            // Entering batch mode hides the normal menu and shows the batch bar. The title then
            // shows only the cancel text on the left and nothing on the right.
            batchMode = true;
            dismissMoreMenu();

            menuLayout.setVisibility(View.GONE);
            batchMenuLayout.setVisibility(View.VISIBLE);

            titleVideoTalk.setLeftText(R.string.cancel);
            titleVideoTalk.setLeftTextVisible(View.VISIBLE);
            titleVideoTalk.setLeftVisible(View.GONE);
            titleVideoTalk.setRightTextVisible(View.GONE);
            titleVideoTalk.setRightVisible(View.GONE);
            if (callRecordFragment!=null){
                callRecordFragment.setEditMode(batchMode);
            }
        }else if (v == callLogView){
            dismissMoreMenu();
            startActivity(new Intent(this , VideoTalkCallLogActivity.class));
        }else if (v == selectAllView){
            // Flips select-all and passes the new state to the fragment, which marks all items or
            // none.
            selectAllView.setSelected(!selectAllView.isSelected());
            if (callRecordFragment!=null){
                callRecordFragment.setAdapterSelectable(selectAllView.isSelected());
            }
        }else if (v == deleteView){
            // Batch mode ends after a delete only if select-all was on. A partial delete keeps
            // batch mode so more items can be chosen.
            if (callRecordFragment!=null){
                callRecordFragment.deleteSelected();
                if (selectAllView.isSelected()){
                    selectAllView.setSelected(false);

                    exitBatchMode();
                }
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_videotalk);
    }


    private void showVideoCallTab() {
        // Re-clicking the current tab returns early, so the animation does not replay and no
        // fragment transaction runs.
        if (videoCallContainer.isSelected()) {
            return;
        }

        videoCallContainer.setSelected(true);
        callCenterContainer.setSelected(false);
        callRecordContainer.setSelected(false);

        // Only the chosen tab animates. The other two are cancelled and rewound to progress 0 so
        // they show their first frame.
        videoCallAnim.playAnimation();
        callCenterAnim.cancelAnimation();
        callCenterAnim.setProgress(0);
        callRecordAnim.cancelAnimation();
        callRecordAnim.setProgress(0);

        menuLayout.setVisibility(View.VISIBLE);
        batchMenuLayout.setVisibility(View.GONE);

        // Only the video-call tab shows the search bar.
        searchLayout.setVisibility(View.VISIBLE);

        titleVideoTalk.setLeftIcon(R.drawable.common_back_gray_selector);
        titleVideoTalk.setLeftTextVisible(View.GONE);
        titleVideoTalk.setLeftVisible(View.VISIBLE);
        titleVideoTalk.setText(R.string.videotalk_videocall);
        titleVideoTalk.setRightTextVisible(View.GONE);
        titleVideoTalk.setRightVisible(View.GONE);

        switchFragment(currentFragment, frameFragment);
    }

    private void showCallCenterTab() {
        if (callCenterContainer.isSelected()) {
            return;
        }

        videoCallContainer.setSelected(false);
        callCenterContainer.setSelected(true);
        callRecordContainer.setSelected(false);

        callCenterAnim.playAnimation();
        videoCallAnim.cancelAnimation();
        videoCallAnim.setProgress(0);
        callRecordAnim.cancelAnimation();
        callRecordAnim.setProgress(0);

        menuLayout.setVisibility(View.VISIBLE);
        batchMenuLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);

        titleVideoTalk.setLeftIcon(R.drawable.common_back_gray_selector);
        titleVideoTalk.setLeftTextVisible(View.GONE);
        titleVideoTalk.setLeftVisible(View.VISIBLE);
        // The call-center tab shows an empty title.
        titleVideoTalk.setTextValue("");
        titleVideoTalk.setRightTextVisible(View.GONE);
        titleVideoTalk.setRightVisible(View.GONE);

        switchFragment(currentFragment, callCenterFragment);
    }

    private void showCallRecordTab() {
        if (callRecordContainer.isSelected()) {
            return;
        }
        videoCallContainer.setSelected(false);
        callCenterContainer.setSelected(false);
        callRecordContainer.setSelected(true);

        callRecordAnim.playAnimation();
        videoCallAnim.cancelAnimation();
        videoCallAnim.setProgress(0);
        callCenterAnim.cancelAnimation();
        callCenterAnim.setProgress(0);

        menuLayout.setVisibility(View.VISIBLE);
        batchMenuLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);

        titleVideoTalk.setLeftIcon(R.drawable.common_back_gray_selector);
        titleVideoTalk.setLeftTextVisible(View.GONE);
        titleVideoTalk.setLeftVisible(View.VISIBLE);
        titleVideoTalk.setText(R.string.videotalk_latestcall);
        // Only the record tab shows the right "more" icon, which title index 1 responds to.
        titleVideoTalk.setRightIcon(R.mipmap.icon_videotalk_more_n);
        titleVideoTalk.setRightTextVisible(View.GONE);
        titleVideoTalk.setRightVisible(View.VISIBLE);

        switchFragment(currentFragment, callRecordFragment);
    }

    /**
     * Does nothing when `nextFragment` is null or already current. With no previous fragment it
     * replaces the container. Otherwise it hides the old fragment and adds the new one, or shows
     * it if already added, so each tab's fragment keeps its state. For example, video to record
     * hides the frame and adds the record fragment; going back hides the record fragment and shows
     * the frame.
     */
    public void switchFragment(Fragment fromFragment, Fragment nextFragment) {
        if (currentFragment != nextFragment && nextFragment != null) {
            currentFragment = nextFragment;
            if (fromFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!nextFragment.isAdded()) {
                    // 隐藏当前的fragment，add下一个到Activity中
                    transaction.hide(fromFragment).add(R.id.fly_container, nextFragment).commit();
                } else {
                    // 隐藏当前的fragment，显示下一个
                    transaction.hide(fromFragment).show(nextFragment).commit();
                }
            } else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fly_container, nextFragment).commit();
            }
        }
    }


    private void dismissMoreMenu(){
        // The menu field is nulled only when the popup was actually showing.
        if (moreMenu!=null&&moreMenu.isShowing()){
            moreMenu.dismiss();
            moreMenu = null;
        }


    }

    /**
     * Reads the platform's `status_bar_height` dimension by name. `showMoreMenu` uses it to place
     * the popup below the title.
     */
    private int getStatusBarHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Part of the tree-completion interface; this screen takes no action.
     */
    @Override
    public void onComplete() {

    }

    private void showMoreMenu(View anchorView){
        // Each call inflates a new popup view and rebinds `batchOperationView` and `callLogView`,
        // so `onClick` always compares against the latest popup's items.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_videotalk_more, null);
        batchOperationView = $(view,R.id.txt_batchoperation);
        callLogView = $(view,R.id.txt_calllog);
        moreMenu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets touches outside
        // the popup and the back key dismiss it.
        moreMenu.setBackgroundDrawable(new BitmapDrawable());
        moreMenu.setOutsideTouchable(true);
        moreMenu.setFocusable(true);
        // Anchored at the top right with a y offset of the title height plus the status bar
        // height. For example, a 144 px title and a 72 px status bar place the popup 216 px from
        // the top.
        moreMenu.showAtLocation(anchorView, Gravity.RIGHT|Gravity.TOP,0,anchorView.getHeight()+getStatusBarHeight());
        batchOperationView.setOnClickListener(this);
        callLogView.setOnClickListener(this);
    }

    /**
     * Restores the record-tab title and bottom menu as `showCallRecordTab` sets them, then takes
     * the fragment out of edit mode.
     */
    private void exitBatchMode(){
        batchMode = false;
        menuLayout.setVisibility(View.VISIBLE);
        batchMenuLayout.setVisibility(View.GONE);
        titleVideoTalk.setLeftIcon(R.drawable.common_back_gray_selector);
        titleVideoTalk.setLeftTextVisible(View.GONE);
        titleVideoTalk.setLeftVisible(View.VISIBLE);
        titleVideoTalk.setText(R.string.videotalk_latestcall);
        titleVideoTalk.setRightIcon(R.mipmap.icon_videotalk_more_n);
        titleVideoTalk.setRightTextVisible(View.GONE);
        titleVideoTalk.setRightVisible(View.VISIBLE);

        if (callRecordFragment!=null){
            callRecordFragment.setEditMode(batchMode);
        }
    }

}
