/*
 * Shows message history as tabbed ViewPager pages. initData requests all message groups. On
 * success it collects the history fragments of AlarmSubscribeManager entities first, then
 * instantiates the history class that the manager has registered for each group, keeping
 * pageTitles aligned with fragments by index. showPages then builds the adapter no sooner than 100
 * ms after loading began. Page changes, back presses and onDestroy let the manager hide or remove
 * the group fragments it shows over the pager.
 */
package com.talberel.messagecomponent;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.business.common.BaseHandler;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.basic.anim.loading.LoadingLayout;
import com.velvara.basic.anim.tab.PagerSwitchTab;
import com.velvara.basic.anim.transition.ViewAnimations;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.entity.MessageItemEntity;
import com.talberel.messagecomponent.manager.AlarmSubscribeManager;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息历史activity
 */
public class MessageHistoryActivity extends BaseActivity {
    private CommonTitle titleBar;
    private ViewPager pager;
    private PagerSwitchTab tabSwitch;
    private LoadingLayout loadingLayout;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<MessageItemEntity> messageItems = new ArrayList<MessageItemEntity>();
    private List<String> pageTitles = new ArrayList<String>();
    private List<MsgGroupInfo> msgGroups = new ArrayList<MsgGroupInfo>();
    /**
     * Used to hold the loading view for at least 100 ms.
     */
    private long startTime;//数据开始加载时间


    @Override
    protected void initData() {
        startTime = System.currentTimeMillis();
        BaseHandler messageGroupHandler = new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The response can arrive after the activity has begun finishing, and then nothing
                // is built.
                if (isFinishing()) {
                    return;
                }
                long delay = 0;
                // For example, a response after 30 ms gives a delay of 70 ms; one after 150 ms
                // gives 0.
                long invaild = System.currentTimeMillis() - startTime;
                if (invaild < 100){
                    delay = 100 - invaild;
                }
                // On failure the loading view stays and no pages are built.
                if (msg.obj != null && msg.what == 1) {//成功
                    msgGroups.clear();
                    msgGroups.addAll((List<MsgGroupInfo>) msg.obj);
                    try {
                        messageItems.clear();
                        messageItems.addAll(AlarmSubscribeManager.getInstance().getEntities(MessageHistoryActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (MessageItemEntity entity : messageItems) {
                        // Entities without a history fragment get no tab.
                        if (entity.getHistoryFragment() != null){
                            pageTitles.add(entity.getName());
                            fragments.add(entity.getHistoryFragment());
                        }

                    }

                    //添加订阅组碎片
                    for (MsgGroupInfo msgGroupInfo : msgGroups) {
                        // Returns null for groups that have no registered class, for example when
                        // the bus fragment could not resolve its classes; such groups get no tab.
                        Class<?> historyFragment =
                                AlarmSubscribeManager.getInstance().getGroupClass(msgGroupInfo);
                        if (null != historyFragment) {
                            BaseFragment fragment = null;
                            try {
                                fragment = (BaseFragment) historyFragment.newInstance();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            }
                            Bundle args = new Bundle();
                            // The history fragment reads the group id from this argument.
                            args.putString("Key_Alarm_Group_Type", msgGroupInfo.getId());
                            fragment.setArguments(args);
                            //添加订阅组tab
                            pageTitles.add(msgGroupInfo.getName());
                            fragments.add(fragment);
                        }
                    }


                    //延迟显示pages
                    titleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPages();
                        }
                    }, delay);


                }
            }
        };
        loadingLayout.showLoading();
        MessageModuleProxy.instance().getAllBaseMsgGroups(messageGroupHandler);
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Title id 0 is handled as back and closes the activity.
                if (id == 0) {
                    finish();
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page switch removes the manager's overlay group fragment through a new
                // transaction.
                AlarmSubscribeManager.getInstance()
                        .removeGroupFragment(getSupportFragmentManager().beginTransaction());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title_message_history);
        pager = (ViewPager) findViewById(R.id.pager_message_history);
        tabSwitch = (PagerSwitchTab) findViewById(R.id.tab_message_history);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_history);
    }

    @Override
    public void onBackPressed() {
        // The first back press hides the manager's visible fragments; the next one leaves the
        // activity.
        if (AlarmSubscribeManager.getInstance().hasVisibleFragment()) {
            AlarmSubscribeManager.getInstance()
                    .hideFragments(getSupportFragmentManager().beginTransaction());
        } else {

            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed while the fragment manager is still usable, before super.onDestroy.
        AlarmSubscribeManager.getInstance()
                .removeGroupFragment(getSupportFragmentManager().beginTransaction());
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_history);
    }

    private void showPages() {
        loadingLayout.showContent();
        // The limit equals the page count, so every page stays created and is not rebuilt on
        // swipe.
        pager.setOffscreenPageLimit(fragments.size());
        HistoryPagerAdapter adapter = new HistoryPagerAdapter(
                getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        tabSwitch.setupWithViewPager(pager, false);
        if (fragments.size() > 0) {
            ViewAnimations.translateView(pager, 0, 0, 0.5f,0);
            pager.setCurrentItem(0);
        }
        // With a single page the tab strip stays hidden.
        if (fragments.size()>1) {
            ViewAnimations.translateView(tabSwitch, 0, 0, -0.5f,0);
            tabSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the activity's fragment list and reads the outer pageTitles, so both must stay the
     * same length.
     */
    public class HistoryPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public HistoryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The fragment's view is removed from the pager explicitly before the base class
            // detaches it.
            container.removeView(fragments.get(position).getView());
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions past the end wrap around: with 3 fragments, position 4 becomes 1.
            position = fragments.size() <= position ? position % fragments.size() : position;
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
            // existing ones.
            return POSITION_NONE;
        }
    }
}
