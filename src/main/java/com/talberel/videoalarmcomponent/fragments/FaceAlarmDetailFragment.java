/*
 * Face alarm detail screen: it reads the current alarm from the shared cache and shows the live
 * capture and alarm level and, for a matched person, the library photo and similarity ring. It
 * also hosts a pager of child fragments. The pager gets the basic-info page only when the face
 * info has a person type name, plus the snapshot page in every case, and the tab strip appears
 * only when both pages exist. Claim, handle, photo and more-info taps all go through onClick. A
 * successful claim finishes the host activity with a status-changed result, while returning from
 * the handling screen refreshes the buttons and handling info in place.
 */
package com.talberel.videoalarmcomponent.fragments;

import permission.group.PermissionGroups;
import app.alarm.adapter.AlarmPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvara.basic.anim.tab.PagerSwitchTab;
import com.velvara.business.AlarmBusinessManager;
import com.velvara.ui.dialog.PhotoViewDialog;
import com.velvara.ui.widget.RoundProgressBar;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDealActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmHandleInfoActivity;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.talberel.videoalarmcomponent.common.AlarmUtils;
import com.talberel.videoalarmcomponent.common.TabSwitchViewPager;
import com.mm.dss.alarmmsg.R;
import permission.ui.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 人脸报警详情
 */
public class FaceAlarmDetailFragment extends BaseAlarmDetailFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    
    /*** 实时抓拍图 */
    private ImageView personCardPhoto;
    
    /** 人脸比对结果 */
    private LinearLayout similarityLayout;
    
    /*** 相似度进度条 */
    private RoundProgressBar similarityProgress;
    
    /** 人脸库图片布局 */
    private FrameLayout housePhotoLayout;
    
    /** 人脸库图片 */
    private ImageView housePhoto;
    
    /** 报警等级 */
    private TextView levelText;
    
    /*** tab */
    private PagerSwitchTab pagerTab;
    
    /** viewPager */
    private TabSwitchViewPager viewPager;
    
    /** 认领按钮 */
    private Button claimButton;
    
    /** 布控布防处理按钮 */
    private Button handleButton;
    
    /** 页面标签 */
    private String[] tabTitles;
    
    /** viewPagerAdapter */
    private AlarmPagerAdapter pagerAdapter;
    
    /** 内嵌fragment集合 */
    private List<BaseFragment> fragments = new ArrayList<>();
    
    /** 报警类型名称 */
    private String alarmTypeName;
    
    @Override
    public boolean isHandleEnabled() {
        // Returns true unconditionally, so face alarms keep the handling area enabled.
        return true;
    }
    
    @Override
    protected void initData() {
        // super runs first to fill userName, which refreshActionButtons later compares with the
        // alarm's handler.
        super.initData();
        // Must precede everything below, since each later step and updateHandleInfo read
        // alarmMessageInfo.
        alarmMessageInfo = AlarmCacheManager.getInstance().getCurrentAlarm();
        alarmTypeName = AlarmBusinessManager.getInstance().getAlarmTypes(alarmMessageInfo.getAlarmType());
        // The level drives both the badge background and its text, and the same level picks the
        // similarity text and ring colors below.
        levelText.setBackgroundResource(AlarmUtils.getFaceAlarmLevelIcon(alarmMessageInfo.getLevel()));
        levelText.setText(AlarmUtils.getAlarmLevelText(alarmMessageInfo.getLevel()));
        if (alarmMessageInfo.getFaceInfo() != null) {
            Glide.with(getContext()).load(AlarmUtils.createImageUrl(alarmMessageInfo.getFaceInfo().getFaceImageUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default_photo_bg).error(R.drawable.icon_default_photo_bg).into(personCardPhoto);
            // A non-empty person type name marks a matched library person, so the library photo
            // and similarity are shown and the basic-info page is added. Otherwise both areas are
            // made invisible, which keeps their layout space.
            if (!TextUtils.isEmpty(alarmMessageInfo.getFaceInfo().getPersonTypeName())) {
                // 布控布防状态
                Glide.with(getContext()).load(AlarmUtils.createImageUrl(alarmMessageInfo.getFaceInfo().getHousePhotoUrl())).placeholder(R.drawable.icon_default_photo_bg).error(R.drawable.icon_default_photo_bg).into(housePhoto);
                
                // The similarity is cast to int for the ring, so 87.9 shows as 87.
                similarityProgress.setProgress((int) alarmMessageInfo.getFaceInfo().getSimilarity());
                similarityProgress.setTextColor(ContextCompat.getColor(getActivity(), AlarmUtils.getAlarmLevelColor(alarmMessageInfo.getLevel())));
                // The size passed is 22 times the reported density, e.g. a density of 3.0 gives
                // 66.
                similarityProgress.setTextSize(baseUiProxy.getDensity() * 22);
                similarityProgress.setRoundProgressColor(ContextCompat.getColor(getContext(), AlarmUtils.getAlarmLevelColor(alarmMessageInfo.getLevel())));
                
                FaceAlarmBasicFragment alarmBasicFragment = new FaceAlarmBasicFragment();
                fragments.add(alarmBasicFragment);
            } else {
                // 陌生人状态
                housePhotoLayout.setVisibility(View.INVISIBLE);
                similarityLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // 陌生人状态
            housePhotoLayout.setVisibility(View.INVISIBLE);
            similarityLayout.setVisibility(View.INVISIBLE);
        }
        viewPager.addOnPageChangeListener(this);
        // The snapshot page is added last, so its index is 1 when the basic page exists and 0
        // otherwise.
        FaceAlarmSnapFragment faceAlarmSnapFragment = new FaceAlarmSnapFragment();
        fragments.add(faceAlarmSnapFragment);
        // Titles follow the same order as fragments, basic then snapshot; with a single page the
        // tab strip is hidden and only the snapshot title is kept.
        if (fragments.size() > 1) {
            pagerTab.setupWithViewPager(viewPager);
            tabTitles = new String[]{getString(R.string.face_alarm_detail_basic_title), getString(R.string.face_alarm_detail_snap_title)};
        } else {
            pagerTab.setVisibility(View.GONE);
            tabTitles = new String[]{getString(R.string.face_alarm_detail_snap_title)};
        }
        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new AlarmPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        BaseFragment activeFragment = fragments.get(viewPager.getCurrentItem());
        // Sets the buttons and renders the handling section for the alarm's state at load time.
        refreshActionButtons();
    }
    
    /**
     * The claim button shows only for unprocessed alarms and the more-info icon always shows. The
     * handle button is hidden for resolved, suggested and ignored alarms and for pending alarms
     * held by another user; e.g. a pending alarm whose handler equals userName keeps it.
     */
    @Override
    public void refreshActionButtons() {
        // 认领按钮
        claimButton.setVisibility(alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED ? View.VISIBLE : View.GONE);
        // 更多处理信息按钮
        moreHandleInfoImage.setVisibility(View.VISIBLE);
        // 处理按钮
        if (alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE || alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED || alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_IGNORED || (alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING && !TextUtils.equals(alarmMessageInfo.getHandleUser(), userName))) {
            handleButton.setVisibility(View.GONE);
        }
        // Runs last so the handling section matches the same alarm state the buttons were set
        // from.
        updateHandleInfo();
    }
    
    @Override
    public String getAlarmTypeName() {
        return alarmTypeName;
    }
    
    @Override
    protected void initListener() {
        // All five views share onClick, which tells them apart by view id.
        claimButton.setOnClickListener(this);
        handleButton.setOnClickListener(this);
        personCardPhoto.setOnClickListener(this);
        housePhoto.setOnClickListener(this);
        moreHandleInfoImage.setOnClickListener(this);
    }
    
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View View = inflater.inflate(R.layout.fragment_face_alarm_detail_layout, null, false);
        personCardPhoto = View.findViewById(R.id.img_person_card_photo);
        levelText = View.findViewById(R.id.tx_face_alarm_level);
        housePhotoLayout = View.findViewById(R.id.layout_person_house_photo);
        housePhoto = View.findViewById(R.id.img_person_house_photo);
        similarityLayout = View.findViewById(R.id.layout_similarity);
        similarityProgress = View.findViewById(R.id.progress_similarity);
        pagerTab = View.findViewById(R.id.tab_face_alarm);
        viewPager = View.findViewById(R.id.pager_face_alarm);
        claimButton = View.findViewById(R.id.btn_alarm_detail_claim);
        handleButton = View.findViewById(R.id.btn_alarm_handle);
        // These are the base class fields that updateHandleInfo and refreshActionButtons use, so
        // they must be bound here before initData runs.
        dealTitle = View.findViewById(R.id.tx_deal_title);
        handleInfoLayout = View.findViewById(R.id.layout_handle_info);
        dealUsername = View.findViewById(R.id.tx_deal_username);
        dealContent = View.findViewById(R.id.tx_deal_content);
        moreHandleInfoImage = View.findViewById(R.id.img_more_handle_info);
        handleStatus = View.findViewById(R.id.tx_handle_status);
        return View;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the handling screen started from onClick, and only a true
        // status-changed extra triggers a refresh; the flag stays set for isAlarmStatusChanged.
        if (requestCode == 2 && data != null && data.getBooleanExtra("Key_Alarm_Status_Changed", false)) {
            alarmStatusChanged = true;
            refreshActionButtons();
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alarm_detail_claim) {
            // 认领报警
            if (alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
                claimAlarm();
            } else {
                baseUiProxy.toast(R.string.alarm_cannot_claim);
            }
        } else if (v.getId() == R.id.btn_alarm_handle) {
            // 处理人脸报警
            startActivityForResult(new Intent(getActivity(), VideoAlarmDealActivity.class), 2);
        } else if (v.getId() == R.id.img_person_card_photo) {
            // 实时抓拍图
            if (alarmMessageInfo.getFaceInfo() != null)
                showPhotoDialog(alarmMessageInfo.getFaceInfo().getFaceImageUrl());
        } else if (v.getId() == R.id.img_person_house_photo) {
            // 已布控/布防报警人员图片
            if (alarmMessageInfo.getFaceInfo() != null)
                showPhotoDialog(alarmMessageInfo.getFaceInfo().getHousePhotoUrl());
        } else if (v.getId() == R.id.img_more_handle_info) {
            // 报警处理信息
            startActivity(new Intent(getActivity(), VideoAlarmHandleInfoActivity.class));
        }
    }
    
    /** 报警认领 */
    private void claimAlarm() {
        // The progress dialog is dismissed in the callback, and only while the fragment is still
        // added.
        baseUiProxy.showProgressDialog();
        // The claim sends confirm info built from the alarm, keyed by the alarm type name resolved
        // in initData.
        MessageModuleProxy.instance().dealMsg(alarmTypeName, alarmMessageInfo, AlarmUtils.buildAlarmConfirmInfo(alarmMessageInfo), new BaseHandler() {
            
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded()) return;
                baseUiProxy.dismissProgressDialog();
                // A what of 1 means success: the host activity gets RESULT_OK with the
                // status-changed extra and finishes, so this screen is not refreshed in place. Any
                // other value only shows a failure toast.
                if (msg.what == 1) {
                    baseUiProxy.toast(R.string.alarm_claim_success);
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("Key_Alarm_Status_Changed", true));
                    getActivity().finish();
                } else {
                    baseUiProxy.toast(R.string.alarm_claim_failed);
                }
            }
        });
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
    }
    
    @Override
    public void onPageSelected(int position) {
        BaseFragment activeFragment = fragments.get(position);
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    
    }
    
    /** 显示报警/抓拍图片大图 */
    private void showPhotoDialog(String imageUrl) {
        // Storage permission is requested with a rationale before the viewer opens, since the
        // dialog is given a save path on external storage.
        new PermissionHelper(new PermissionHelper.PermissionCallback() {
            
            
            @Override
            public void onPermissionGranted() {
                List<String> imageUrls = new ArrayList<>();
                imageUrls.add(imageUrl);
                // Opens a one-item list at index 0; the save path is set after show and points to
                // DCIM/Face under external storage.
                PhotoViewDialog photoViewDialog = new PhotoViewDialog(getActivity(), imageUrls, R.style.photo_full_alpha_dialog, 0, true);
                photoViewDialog.show();
                photoViewDialog.setSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "Face" + File.separator);
            }
            
            @Override
            public void onPermissionDenied() {
                // On denial only a toast is shown and no viewer opens.
                baseUiProxy.toast(R.string.common_no_storage_permission);
    
            }
            
            @Override
            public void onPermissionSetting(boolean hasPermission) {
    
            }
        }).requestWithRationale(getActivity(), PermissionUtil.getRequestConfig(), PermissionGroups.storagePermissions, getString(R.string.function_storage));
    }
    
    @Override
    public void bindAlarmInfo(AlarmMessageInfo alarmInfo) {
    
    }
}
