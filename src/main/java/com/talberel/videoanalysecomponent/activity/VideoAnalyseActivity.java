/*
 * Hosts three query tabs (people, vehicle and non-vehicle) in a ViewPager, plus an
 * organisation-tree fragment that slides over them for choosing channels. When a tab asks for the
 * tree through its TabSelectListener, the tree fragment is shown or hidden in fly_container. If a
 * different tab than last time asks, the old tree instance is removed first. Chosen channel ids
 * come back as a broadcast under channelsKey. onMessageCallback resolves them to names and passes
 * both to the tab on the visible page. Filter dictionaries are loaded in setContentView when
 * empty. The load callbacks refresh the tabs and dismiss the progress dialog, and onDestroy
 * releases them.
 */
package com.talberel.videoanalysecomponent.activity;

import app.event.ExtraStore;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.velvara.basic.anim.tab.SlidingTabLayout;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.OrganizTreeCompleteInterface;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoanalysecomponent.R;
import com.talberel.videoanalysecomponent.VideoFilterOptions;
import com.talberel.videoanalysecomponent.ability.VideoAnalyseComponentAbilityIndex;
import com.talberel.videoanalysecomponent.adapter.VideoAnalysePagerAdapter;
import com.talberel.videoanalysecomponent.fragment.NonvehicleFragment;
import com.talberel.videoanalysecomponent.fragment.PeopleFragment;
import com.talberel.videoanalysecomponent.fragment.VehicleFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoAnalyseActivity extends BaseActivity implements OrganizTreeCompleteInterface, VideoFilterOptions.LoadCallback {
    private CommonTitle titleBar;
    private ViewPager pager;
    private SlidingTabLayout tabLayout;

    private PeopleFragment peopleFragment;
    private VehicleFragment vehicleFragment;
    private NonvehicleFragment nonvehicleFragment;
    private BaseFragment organizTreeFragment;

    private VideoAnalysePagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * currentTab is the visible page and decides which tab receives the chosen channels.
     * selectedTab is the tab that last opened the tree. lastTab is the tab before it, used to
     * detect a switch.
     */
    private int currentTab = 0;//默认为人员查询
    private int selectedTab = 0;//默认为人员查询
    private int lastTab = 0;//默认为人员查询
    private String channelsKey = "VIDEOANALYSE";//组织树建议发送广播 以此模块名做标识 回传结果也回传给对应的key 此处保持不变

    @Override
    public void onBackPressed() {
        // Back hides a showing organisation tree first, and leaves only when the tree is absent or
        // hidden.
        if (organizTreeFragment != null && organizTreeFragment.isAdded() && !organizTreeFragment.isHidden()) {
            toggleFragment(organizTreeFragment);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        peopleFragment = new PeopleFragment();
        peopleFragment.setChannelListener(new TabSelectListener() {
            @Override
            public void onSelected() {
                // The same logic runs in all three tab listeners, each with its own tab index.
                selectedTab = 0;
                // When a different tab asks, the tree fragment is removed so that the following
                // toggle adds it again with replace instead of showing the other tab's state. When
                // the same tab asks again, the tree only switches between shown and hidden.
                if (selectedTab != lastTab) {
                    lastTab = selectedTab;
                    if (organizTreeFragment != null && organizTreeFragment.isAdded()) {
                        removeFragment(organizTreeFragment);
                    }
                }
                toggleFragment(organizTreeFragment);
            }
        });

        vehicleFragment = new VehicleFragment();
        vehicleFragment.setChannelListener(new TabSelectListener() {
            @Override
            public void onSelected() {
                selectedTab = 1;
                if (selectedTab != lastTab) {
                    lastTab = selectedTab;
                    if (organizTreeFragment != null && organizTreeFragment.isAdded()) {
                        removeFragment(organizTreeFragment);
                    }
                }
                toggleFragment(organizTreeFragment);
            }
        });

        nonvehicleFragment = new NonvehicleFragment();
        nonvehicleFragment.setChannelListener(new TabSelectListener() {
            @Override
            public void onSelected() {
                selectedTab = 2;
                if (selectedTab != lastTab) {
                    lastTab = selectedTab;
                    if (organizTreeFragment != null && organizTreeFragment.isAdded()) {
                        removeFragment(organizTreeFragment);
                    }
                }
                toggleFragment(organizTreeFragment);
            }
        });

        fragments.add(peopleFragment);
        fragments.add(vehicleFragment);
        fragments.add(nonvehicleFragment);

        pagerAdapter = new VideoAnalysePagerAdapter(this, getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(pager);
        // A limit of 3 covers every neighbour of any of the three pages, so all tab fragments stay
        // alive while swiping.
        pager.setOffscreenPageLimit(3);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the visible page is tracked. It can differ from selectedTab if the user
                // swipes after opening the tree.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 加载组织树页面
        try {
            // If this throws, organizTreeFragment stays null and toggleFragment ignores it, so
            // opening the tree does nothing.
            organizTreeFragment = VideoAnalyseComponentAbilityIndex.getOrganizTreeFrameFragment(channelsKey, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int position) {
                if (position == 0) {
                    VideoAnalyseActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_videoanalyse);
        pager = findViewById(R.id.pager_videoanalyse);
        tabLayout = findViewById(R.id.tab_videoanalyse);
        FrameLayout container = findViewById(R.id.fly_container);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_videoanalyse);
        // The dictionaries are loaded only when the seventh dictionary is still empty. The
        // activity itself receives the result, and both callbacks dismiss the progress dialog
        // shown here.
        if (VideoFilterOptions.getInstance().getSeventhDictionaryLabels().size() == 0) {
            //初始化字典配置
            VideoFilterOptions.getInstance().init(this, this);
            baseUiProxy.showProgressDialog();
        }

    }

    @Override
    public void onComplete() {
        //此方法代表用户已经选择好了组织树对应的节点数据
        toggleFragment(organizTreeFragment);
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The shared filter options are released before the base class finishes destroying the
        // activity.
        VideoFilterOptions.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onMessageCallback(ExtraStore store) {
        super.onMessageCallback(store);
        // Only broadcasts carrying this module's key are handled, and the others are ignored.
        Object keyValue = store.get(channelsKey);
        if (keyValue != null) {
            List<ChannelInfo> result = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            // Only an ArrayList value is read as ids. Any other type leaves both ids and names
            // empty, and that empty result is still passed to the tab.
            if (keyValue instanceof ArrayList) {
                for (String string : (ArrayList<String>) keyValue) {
                    ids.add(string);
                }
            }
            //重新构建通道信息
            for (String id : ids) {
                // An id whose lookup throws is left out of the names but stays in ids, so the two
                // can differ in length.
                try {
                    ChannelInfo channel = ChannelModuleProxy.getInstance().getChannelBySn(id);
                    result.add(channel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            StringBuilder sb = new StringBuilder();
            // Names are joined with commas and no trailing separator: A, B and C become "A,B,C".
            for (int i = 0; i < result.size(); i++) {
                if (i != result.size() - 1) {
                    sb.append(result.get(i).getName()).append(",");
                } else {
                    sb.append(result.get(i).getName());
                }
            }

            // The tab is chosen by the visible page (currentTab), not by the tab that opened the
            // tree.
            if (currentTab == 0) {
                if (peopleFragment != null) {
                    peopleFragment.setChannel(sb.toString(), ids);
                }
            } else if (currentTab == 1) {
                if (vehicleFragment != null) {
                    vehicleFragment.setChannel(sb.toString(), ids);
                }
            } else if (currentTab == 2) {
                if (nonvehicleFragment != null) {
                    nonvehicleFragment.setChannel(sb.toString(), ids);
                }
            }
        }
    }

    /**
     * Does nothing for null. A fragment that is not yet added replaces whatever is in
     * fly_container. An added fragment switches between hidden and shown. commit() is
     * asynchronous, so the change applies on a later frame.
     */
    private void toggleFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            fragmentTransaction.replace(R.id.fly_container, fragment);
        } else {
            if (!fragment.isHidden()) {
                fragmentTransaction.hide(fragment);
            } else {
                fragmentTransaction.show(fragment);
            }
        }
        fragmentTransaction.commit();
    }

    //删除Fragment
    private void removeFragment(Fragment f) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (f.isAdded()) {
            ft.remove(f);
        }
        ft.commit();
        fm.popBackStackImmediate();
    }

    /**
     * Each tab fragment gets one of these through setChannelListener. It reports the tab's request
     * to open the channel tree.
     */
    public interface TabSelectListener {
        void onSelected();
    }

    @Override
    public void onLoadSucceeded() {
        // The load callback may arrive off the main thread, so UI work is posted to it. The
        // vehicle tab reloads its filter data, and the other tabs restore their defaults; a tab
        // whose view is not made yet takes them in its own initData.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (peopleFragment != null && peopleFragment.getView() != null) {
                    peopleFragment.restoreDefaults();
                }

                if (vehicleFragment != null && vehicleFragment.getView() != null) {
                    vehicleFragment.loadFilterData();
                }

                if (nonvehicleFragment != null && nonvehicleFragment.getView() != null) {
                    nonvehicleFragment.restoreDefaults();
                }
                baseUiProxy.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onLoadFailed() {
        // Posted to the UI thread like the success path. A failed dictionary load closes the
        // screen, and the options are then released in onDestroy.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                baseUiProxy.dismissProgressDialog();
                VideoAnalyseActivity.this.finish();
            }
        });
    }
}
