/*
 * Shows the alarms claimed by the current user, one tab per message group. initData fetches the
 * subscribed groups asynchronously and builds a VideoAlarmPushChildFragment for each group. It
 * then adds claim fragments from dynamically registered message items and wires up the pager, the
 * tabs and the page listener. groups, titles and fragments are parallel lists, so pager position i
 * is group i. Selecting a page records that group's id and posts a delayed message whose handler
 * reloads the claimed messages only if that group is still selected. Alarm updates, and
 * status-changing results for request codes 1 or 2, reload immediately; each accepted list goes
 * into the current fragment, whose first item is then selected.
 */
package com.talberel.videoalarmcomponent.activities;

import alarm.common.fragment.base.AlarmActionListener;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleProxy;
import com.velvara.basic.anim.tab.PagerSwitchTab;
import com.velvara.business.AlarmBusinessManager;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.entity.MessageItemEntity;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.ability.VideoAlarmComponentAbilityIndex;
import com.talberel.videoalarmcomponent.common.AlarmCacheManager;
import com.talberel.videoalarmcomponent.fragments.VideoAlarmPushChildFragment;
import com.mm.dss.alarmmsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频报警认领页面
 */
public class VideoAlarmClaimActivity extends BaseActivity implements VideoAlarmPushChildFragment.AlarmPushListener,
        ViewPager.OnPageChangeListener, AlarmActionListener {
    private ViewPager viewPager; // 选项卡对应页面视图
    private PagerSwitchTab claimTypeTab; // 认领类型选项卡

    private CommonTitle titleBar;
    /**
     * Index-aligned with titles and fragments. Its ids are matched against alarmGroupType to pick
     * the start page, and read again on every page selection.
     */
    private List<MsgGroupInfo> groups = new ArrayList<>(); // 报警消息分组列表
    private List<String> titles = new ArrayList<>(); // 消息类型名称列表
    private List<Fragment> fragments = new ArrayList<>(); // 消息认领子页面
    private FragmentListPagerAdapter adapter;
    /**
     * Starts as the intent extra and is overwritten by onPageSelected with the selected group's
     * id. reloadClaimMessages queries by it and accepts only replies carrying it.
     */
    private String alarmGroupType; // 报警分组类型
    /**
     * Stays null until the first page selection, so any reload before then has its reply
     * discarded.
     */
    private Fragment currentFragment; // 当前消息列表子页面

    @Override
    protected void initData() {
        alarmGroupType = getIntent().getStringExtra("Key_Alarm_Group_Type");
        MessageModuleProxy.instance().getSubscribeBaseMsgGroups(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // A null result builds no tabs, no adapter and no listeners, leaving the pager
                // empty.
                if (msg.obj != null) {
                    groups.addAll((List<MsgGroupInfo>) msg.obj);
                    for (MsgGroupInfo groupInfo : groups) {
                        // Each built-in group gets its own child fragment, told its group id and
                        // the claim-task list type, and reporting back to this activity as its
                        // listener.
                        VideoAlarmPushChildFragment fragment = new VideoAlarmPushChildFragment(null);
                        Bundle args = new Bundle();
                        args.putString("Key_Alarm_Group_Type", groupInfo.getId());
                        args.putString("Key_Video_Alarm_List_Type", "Type_Claim_Tasks");
                        fragment.setArguments(args);
                        titles.add(groupInfo.getName());
                        fragment.setListener(VideoAlarmClaimActivity.this);
                        fragments.add(fragment);
                    }
                    // 动态注册的报警消息类型，在此处动态加入
                    try {
                        List<MessageItemEntity> messageItemEntities = VideoAlarmComponentAbilityIndex.getMessageItemEntities(VideoAlarmClaimActivity.this);
                        for (MessageItemEntity entity : messageItemEntities) {
                            List<Integer> alarmTypes = null;
                            try {
                                // A BusinessException leaves alarmTypes null, so that entity is
                                // skipped just like one with no dynamically subscribed alarm
                                // types.
                                alarmTypes = AlarmBusinessManager.getInstance().getAlarmTypeIds(entity.getSubscribeKey());// 是否存在动态订阅的报警
                            } catch (BusinessException e) {
                                e.printStackTrace();
                            }
                            if (alarmTypes == null) { // 不存在则跳过
                                continue;
                            }
                            Fragment claimFragment = entity.getClaimFragment();
                            // The entity is added only if it supplies a claim fragment and its
                            // subscribe callback reports the key as enabled. titles, fragments and
                            // groups then each gain one entry, which keeps their indexes aligned.
                            boolean subscribeEnable = entity.getSubscribeCallback().getSubscribeEnable(entity.getSubscribeKey());
                            if (claimFragment != null && subscribeEnable) {
                                titles.add(entity.getName());
                                Bundle args = new Bundle();
                                args.putString("Key_Video_Alarm_List_Type", "Type_Claim_Tasks");
                                claimFragment.setArguments(args);
                                fragments.add(claimFragment);
                                // Building a MsgGroupInfo from the subscribe key gives dynamic
                                // tabs an id too, so the start-page search and onPageSelected can
                                // read them like built-in groups.
                                groups.add(new MsgGroupInfo(entity.getSubscribeKey(), entity.getName()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The adapter keeps a reference to this same fragments list rather than a
                    // copy.
                    adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
                    viewPager.setAdapter(adapter);
                    claimTypeTab.setupWithViewPager(viewPager);
                    viewPager.addOnPageChangeListener(VideoAlarmClaimActivity.this);
                    onTabsReady();
                    // 以下代码是为了定位到指定报警分组的页面
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 500 ms after the pager is set up. It finds the first group
                            // whose id equals the requested alarmGroupType; for example, a match
                            // at index 2 calls setCurrentItem(2), and the page listener then fires
                            // onPageSelected(2). If nothing matches, no page is selected and
                            // currentFragment stays null.
                            for (int i = 0; i < groups.size(); i++) {
                                if (TextUtils.equals(alarmGroupType, groups.get(i).getId())) {
                                    viewPager.setCurrentItem(i);
                                    // The pager reports no selection for the page it already
                                    // shows, so a match at index 0 calls onPageSelected directly
                                    // to set currentFragment and schedule the load.
                                    if (i == 0) {
                                        onPageSelected(i);
                                    }
                                    break;
                                }
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int position) {
                // Position 0 is the title's back action; it closes the page without setting a
                // result.
                if (position == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_alarm_claim);
        viewPager = findViewById(R.id.pager_alarm_claim);
        FrameLayout detailFrameLayout = findViewById(R.id.container_alarm_detail);
        findViewById(R.id.view_divider);
        claimTypeTab = findViewById(R.id.tab_claim_types);
    }

    @Override
    public void onAlarmUpdated(AlarmMessageInfo info) {
        // Reloads the current group at once, skipping the 500 ms delay used when switching pages.
        reloadClaimMessages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 are inspected. The list reloads only when the returned intent
        // flags a status change, and a null intent counts as no change.
        if (requestCode == 1
                || requestCode == 2) {
            boolean isStatusChanged = data != null && data.getBooleanExtra("Key_Alarm_Status_Changed", false);
            if (isStatusChanged) {
                reloadClaimMessages();
            }
        }
    }

    @Override
    public void onListStateChanged(boolean canDeleteAll) {

    }

    @Override
    public void onItemAction(int actionType, AlarmMessageInfo info) {

    }

    @Override
    public void onAlarmClaimed() {

    }

    /**
     * tab 初始化完成的回调
     */
    private void onTabsReady() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // 切换页面回调
        if (currentFragment != null && currentFragment instanceof VideoAlarmPushChildFragment) { // 清除报警消息选中状态
            ((VideoAlarmPushChildFragment) currentFragment).clearSelection();
        }
        // fragments and groups share indexes, so both lookups describe the tab at this position.
        currentFragment = fragments.get(position);
        alarmGroupType = groups.get(position).getId();
        // Debounce: dropping any pending what == 1 message before posting a new one means that
        // quickly swiping through tabs A, B and C produces a single reload, for C, 500 ms after
        // the last switch.
        handler.removeMessages(1);
        Message message = new Message();
        message.what = 1;
        message.obj = alarmGroupType;
        handler.sendMessageDelayed(message, 500); // 延迟500ms后再执行
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_alarm_claim);
    }

    private void reloadClaimMessages() {
        // Passes the group's single-enabled flag from AlarmCacheManager. That flag is cleared only
        // after a reply has been applied.
        MessageModuleProxy.instance().getGroupMyClaimMsgs(alarmGroupType, AlarmCacheManager.getInstance().isSingleEnabled(alarmGroupType), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Applies a reply only if it names the group that is still selected, has what == 1
                // and a non-null list, and the current page is a VideoAlarmPushChildFragment. A
                // late reply for a group the user has already left is therefore ignored.
                if (msg.getData() != null
                        && TextUtils.equals(msg.getData().getString("msgGroupId"), alarmGroupType)
                        && msg.what == 1
                        && msg.obj != null
                        && currentFragment != null
                        && currentFragment instanceof VideoAlarmPushChildFragment) {
                    ((VideoAlarmPushChildFragment) currentFragment).setAlarmList((List<AlarmMessageInfo>) msg.obj);
                    ((VideoAlarmPushChildFragment) currentFragment).onItemSelected(0);
                    AlarmCacheManager.getInstance().setSingleFlag(alarmGroupType, false);
                }
            }
        });
    }

    // 适配器
    public class FragmentListPagerAdapter<T extends BaseFragment> extends FragmentStatePagerAdapter {
        /**
         * getPageTitle reads the activity's titles list, so this adapter relies on titles being
         * index-aligned with this list.
         */
        private List<T> fragments;

        public FragmentListPagerAdapter(FragmentManager fm, List<T> fragments) {
            super(fm);
            this.fragments = fragments;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the fragment's view from the container before the base class tears the
            // fragment down.
            container.removeView(fragments.get(position).getView());
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages, and getItem returns null for it.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions at or past the list size wrap by modulo; with 5 pages, position 7
            // instantiates page 2.
            return super.instantiateItem(container, fragments.size() <= position ? position % fragments.size() : position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes a data-set change recreate every page instead of keeping
            // existing ones.
            return POSITION_NONE;
        }
    }

    /**
     * 以onPageSelected为基准，延迟刷新当前页面数据
     * 如果期间用户切换了报警种类，则不会刷新之前的页面
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Besides the debounce, this drops a message whose group id no longer equals
            // alarmGroupType.
            if (msg.what == 1 && TextUtils.equals(alarmGroupType, (String) msg.obj)) {
                reloadClaimMessages();
            }
        }
    };
}
