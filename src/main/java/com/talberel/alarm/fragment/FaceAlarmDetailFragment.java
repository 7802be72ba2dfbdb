/*
 * Face alarm detail screen for the alarm currently held by AlarmDataManager. initView binds the
 * views. initData fills the header with the level badge, the captured face image and, for a
 * recognised person, the repository photo and a similarity ring; it also builds the tab pages and
 * sets the button states. Claiming sends a deal request and closes the host activity with a
 * status-changed result. Handling opens AlarmDealActivity with request code 2, and
 * onActivityResult catches its result to set alarmStatusChanged and redraw the buttons and
 * handling info. The fragments list is shared with DetailPagerAdapter, which reads it by position.
 */
package com.talberel.alarm.fragment;

import permission.group.PermissionGroups;
import permission.ui.PermissionHelper;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.message.MessageModuleProxy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvara.basic.anim.tab.SlidingTabLayout;
import com.velvara.business.AlarmBusinessManager;
import com.velvara.ui.dialog.PhotoViewDialog;
import com.velvara.ui.widget.RoundProgressBar;
import com.android.dahua.dhcommon.util.PermissionUtil;
import com.talberel.alarm.R;
import com.talberel.alarm.activity.AlarmDealActivity;
import com.talberel.alarm.activity.AlarmHandleInfoActivity;
import com.talberel.alarm.common.AlarmDataManager;
import com.talberel.uicommonlib.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FaceAlarmDetailFragment extends BaseAlarmDetailFragment implements ViewPager.OnPageChangeListener, View.OnClickListener
{
    private ImageView cardPhotoView;
    private TextView levelView;
    private FrameLayout housePhotoLayout;
    private ImageView housePhotoView;
    private LinearLayout similarityLayout;
    private RoundProgressBar similarityBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private Button claimButton;
    private Button handleButton;

    /**
     * Parallel to fragments, with one title per page in the same order.
     */
    private String[] tabTitles;
    private DetailPagerAdapter pagerAdapter;
    private String alarmTypeName;

    /**
     * Filled in initData, with basic details first when present and the snapshot page last. It is
     * then handed to the pager adapter, which keeps a reference to this same list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private void claimAlarm()
    {
        baseUiProxy.showRequestDialog();

        // Sends a confirm built from the alarm under the type name resolved in initData, so
        // initData must have run before a claim.
        MessageModuleProxy.instance().dealMsg(alarmTypeName, alarmInfo, AlarmDataManager.buildConfirmInfo(alarmInfo), new BaseHandler()
        {
            @Override
            public void handleBusiness(Message msg)
            {
                if (!isAdded())
                {
                    return;
                }
                baseUiProxy.dismissDialog();
                if (msg.what == 1)
                {
                    baseUiProxy.showToastResId(R.string.alarm_claim_success);
                    // Reports the change to the caller through the same Key_Alarm_Status_Changed
                    // extra this fragment reads back from AlarmDealActivity, then closes the
                    // screen.
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("Key_Alarm_Status_Changed", true));
                    getActivity().finish();
                }
                else
                {
                    // On failure the screen stays open so the claim can be retried.
                    baseUiProxy.showToastResId(R.string.alarm_claim_failed);
                }
            }
        });
    }

    @Override
    public boolean isAlarmStatusChanged()
    {
        return alarmStatusChanged;
    }

    @Override
    protected void initData()
    {
        // Runs first so userName is loaded before refreshButtons compares it with the handler.
        super.initData();
        alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        // Resolved once here and reused by claimAlarm.
        alarmTypeName = AlarmBusinessManager.getInstance().getAlarmTypes(alarmInfo.getAlarmType());
        levelView.setBackgroundResource(AlarmDataManager.getLevelBgRes(alarmInfo.getLevel()));
        levelView.setText(AlarmDataManager.getLevelStringRes(alarmInfo.getLevel()));

        if (alarmInfo.getFaceInfo() != null)
        {
            Glide.with(getContext()).load(AlarmDataManager.buildAuthUrl(alarmInfo.getFaceInfo().getFaceImageUrl()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default_photo_bg).error(R.drawable.icon_default_photo_bg).into(cardPhotoView);
            // A non-empty person type means a repository match. Only then are the repository
            // photo, the similarity ring and the basic-info tab set up.
            if (!TextUtils.isEmpty(alarmInfo.getFaceInfo().getPersonTypeName()))
            {

                Glide.with(getContext()).load(AlarmDataManager.buildAuthUrl(alarmInfo.getFaceInfo().getHousePhotoUrl()))
                        .placeholder(R.drawable.icon_default_photo_bg).error(R.drawable.icon_default_photo_bg).into(housePhotoView);
                // Similarity is truncated to int for both the colour and the progress; for
                // example, 87.6 becomes 87.
                similarityBar.setTextColor(ContextCompat.getColor(getActivity(), AlarmDataManager.getScoreColorRes((int) alarmInfo.getFaceInfo().getSimilarity())));
                // 22 multiplied by the screen density, for example 44 at density 2.
                similarityBar.setTextSize(22 * baseUiProxy.getScreenDensity());
                similarityBar.setRoundProgressColor(ContextCompat.getColor(getContext(), AlarmDataManager.getScoreColorRes((int) alarmInfo.getFaceInfo().getSimilarity())));
                similarityBar.setProgress((int) alarmInfo.getFaceInfo().getSimilarity());
                FaceAlarmBasicFragment basicFragment = new FaceAlarmBasicFragment();
                fragments.add(basicFragment);
            }
            else
            {
                // INVISIBLE keeps the space these views occupy, so the header does not reflow when
                // there is no match.
                housePhotoLayout.setVisibility(View.INVISIBLE);
                similarityLayout.setVisibility(View.INVISIBLE);
            }

        }
        else
        {
            Glide.with(getContext()).load(AlarmDataManager.buildAuthUrl("")).placeholder(R.drawable.icon_default_photo_bg)
                    .error(R.drawable.icon_default_photo_bg).into(cardPhotoView);
            housePhotoLayout.setVisibility(View.INVISIBLE);
            similarityLayout.setVisibility(View.INVISIBLE);
        }

        viewPager.addOnPageChangeListener(this);
        // The snapshot page is always added, and always as the last page.
        FaceAlarmSnapFragment snapFragment = new FaceAlarmSnapFragment();
        fragments.add(snapFragment);
        // Two pages means the basic tab exists, and the titles follow the same order as fragments.
        // With one page the tab strip is hidden.
        if (fragments.size() > 1)
        {
            tabTitles = new String[]{getString(R.string.face_alarm_detail_basic_title),
                    getString(R.string.face_alarm_detail_snap_title)};
        }
        else
        {
            tabTitles = new String[]{getString(R.string.face_alarm_detail_snap_title)};
            tabLayout.setVisibility(View.GONE);
        }
        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new DetailPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        BaseFragment fragment = fragments.get(viewPager.getCurrentItem());
        // Buttons and handling info are drawn only after alarmInfo and userName are set.
        refreshButtons();
    }

    @Override
    protected void initListener()
    {
        claimButton.setOnClickListener(this);
        handleButton.setOnClickListener(this);
        cardPhotoView.setOnClickListener(this);
        housePhotoView.setOnClickListener(this);
        moreHandleInfoView.setOnClickListener(this);
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container)
    {

        View view = inflater.inflate(R.layout.fragment_alarm_face_detail, null, false);

        cardPhotoView = (ImageView) view.findViewById(R.id.img_person_card_photo);
        levelView = (TextView) view.findViewById(R.id.tx_face_alarm_level);
        housePhotoLayout = (FrameLayout) view.findViewById(R.id.layout_person_house_photo);
        housePhotoView = (ImageView) view.findViewById(R.id.img_person_house_photo);
        similarityLayout = (LinearLayout) view.findViewById(R.id.layout_similarity);
        similarityBar = (RoundProgressBar) view.findViewById(R.id.progress_similarity);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_face_alarm);
        viewPager = (ViewPager) view.findViewById(R.id.pager_face_alarm);
        claimButton = (Button) view.findViewById(R.id.btn_alarm_detail_claim);
        handleButton = (Button) view.findViewById(R.id.btn_alarm_handle);

        dealTitleView = (TextView) view.findViewById(R.id.tx_deal_title);
        handleInfoLayout = (RelativeLayout) view.findViewById(R.id.layout_handle_info);
        handleUserView = (TextView) view.findViewById(R.id.tx_deal_username);
        handleContentView = (TextView) view.findViewById(R.id.tx_deal_content);
        moreHandleInfoView = (ImageView) view.findViewById(R.id.img_more_handle_info);

        handleStatusView = (TextView) view.findViewById(R.id.tx_handle_status);

        return view;
    }

    /**
     * Claim is offered only while the alarm is unprocessed, and the more-info icon is always
     * shown. refreshHandleInfo then updates the handling section.
     */
    @Override
    public void refreshButtons()
    {
        if (alarmInfo.getDealWith() != AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)
        {
            claimButton.setVisibility(View.GONE);
        }
        else
        {
            claimButton.setVisibility(View.VISIBLE);
        }
        moreHandleInfoView.setVisibility(View.VISIBLE);

        // Handling is hidden once the alarm is resolved, suggested or ignored, or while it is
        // pending under another user. For example, a pending alarm whose handler equals userName
        // keeps the button.
        if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE ||
                alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED ||
                alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_IGNORED ||
                (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING && !TextUtils.equals(alarmInfo.getHandleUser(), userName)))
        {
            handleButton.setVisibility(View.GONE);
        }

        refreshHandleInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code used when opening AlarmDealActivity in onClick. A missing or false
        // extra leaves the screen unchanged.
        if (requestCode == 2)
        {
            if (data != null && data.getBooleanExtra("Key_Alarm_Status_Changed", false))
            {
                alarmStatusChanged = true;
                refreshButtons();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        BaseFragment fragment = fragments.get(position);
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btn_alarm_detail_claim)
        {
            claimAlarm();
        }
        else if (v.getId() == R.id.btn_alarm_handle)
        {
            Intent intent = new Intent(getActivity(), AlarmDealActivity.class);
            // Request code 2 ties the result to onActivityResult.
            startActivityForResult(intent, 2);
        }
        else if (v.getId() == R.id.img_person_card_photo)
        {
            // Tapping a photo does nothing when the alarm has no face record.
            if (alarmInfo.getFaceInfo() != null)
            {
                showPhotoWithPermission(alarmInfo.getFaceInfo().getFaceImageUrl());
            }
        }
        else if (v.getId() == R.id.img_person_house_photo)
        {
            if (alarmInfo.getFaceInfo() != null)
            {
                showPhotoWithPermission(alarmInfo.getFaceInfo().getHousePhotoUrl());
            }
        }
        else if (v.getId() == R.id.img_more_handle_info)
        {
            Intent intent = new Intent(getActivity(), AlarmHandleInfoActivity.class);
            // Started without a result, so returning from it does not refresh this screen.
            startActivity(intent);
        }
    }

    /**
     * Requests the storage permission group with a rationale before showing photoUrl full screen.
     * A denial shows a toast, and the settings callback does nothing.
     */
    private void showPhotoWithPermission(final String photoUrl)
    {
        PermissionHelper helper = new PermissionHelper(new PermissionHelper.PermissionCallback()
        {
            @Override
            public void onPermissionSetting(boolean openSetting)
            {

            }

            @Override
            public void onPermissionDenied()
            {
                baseUiProxy.showToastResId(R.string.common_no_storage_permission);
            }

            @Override
            public void onPermissionGranted()
            {
                List<String> photos = new ArrayList<>();
                photos.add(photoUrl);
                // A one-item list opened at index 0.
                PhotoViewDialog dialog = new PhotoViewDialog(getActivity(), photos, R.style.photo_full_alpha_dialog, 0, true);
                dialog.show();
                // Saved images go to the DCIM/Face folder on external storage.
                dialog.setSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "Face" + File.separator);
            }
        });

        helper.requestWithRationale(getActivity(), PermissionUtil.getRationale(),
                PermissionGroups.storagePermissions,
                getString(R.string.function_storage));
    }


    /**
     * Pager adapter over the shared fragments list and titles array. It keeps the references
     * passed in, so the two must stay in step.
     */
    class DetailPagerAdapter extends FragmentPagerAdapter
    {
        private List<? extends BaseFragment> fragments;
        private String[] titles;

        public DetailPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragments,
                                  String[] titles)
        {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the page's view from the container before the base class handles the
            // fragment itself.
            BaseFragment childFragment = fragments.get(position);
            container.removeView(childFragment.getView());
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount()
        {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // The modulo keeps the index inside titles; for example, position 2 with one title
            // gives index 0.
            return titles[position % titles.length];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Positions past the end wrap around, so with 2 fragments position 3 maps to 1.
            // Positions inside the list are used unchanged.
            return super.instantiateItem(container, fragments.size() > position ? position
                    : position % fragments.size());
        }
    }
}
