/*
 * Shows one tab per TabEntity from the TabManager singleton and swaps each tab's fragment into the
 * content container by a fragment transaction. onTabSelected and the throttle share
 * lastTabSwitchTime and selectedTabIndex. A switch made less than 1000 ms after the last accepted
 * one is reverted. An accepted switch opens a camera-init progress dialog, which onMessageCallback
 * closes when a broadcast carrying face_module_status arrives.
 */
package com.talberel.scancode;

import app.ui.statusbar.StatusBarUtil;
import app.event.ExtraStore;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talberel.dssdecouplelibrary.entity.TabEntity;
import com.talberel.scancode.tab.TabManager;
import com.talberel.uicommonlib.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ScanMainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private TabLayout tabLayout;
    private List<Fragment> fragments = new ArrayList<>();

    private long lastTabSwitchTime = 0;//添加此变量，目的是主要是为了保证Tab切换间隔最短时间
    /**
     * Tags equal tab positions, so this value is both the fragment index and the tab position used
     * to revert a throttled selection.
     */
    private int selectedTabIndex = 0;//当前选中的标签，后续用于和选中标签进行比较

    @Override
    public void initStatusBar() {
        StatusBarUtil.setImmersiveStatusBar(this, Color.BLACK, false);
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tablayout);

        // If TabManager throws, this stays null and all tab setup below is skipped, leaving an
        // empty tab bar.
        ArrayList<TabEntity> tabEntities = null;
        try {
            tabEntities = TabManager.getInstance().getTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tabEntities != null && !tabEntities.isEmpty()) {
            for (int i = 0; i < tabEntities.size(); i++) {
                TabEntity info = tabEntities.get(i);
                // Fragment i belongs to tab i; onTabSelected relies on this through the tag set
                // below.
                fragments.add(info.getFragment());
            }

            // No ViewPager is attached here; the adapter only tells setTabsFromPagerAdapter how
            // many tabs to create, and fragments are swapped by transactions.
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
            ViewCompat.setElevation(tabLayout, 10);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setSelectedTabIndicatorHeight(0); //不需要指示器
            tabLayout.setTabsFromPagerAdapter(adapter);

            for (int i = 0; i < tabEntities.size(); i++) {
                TabEntity info = tabEntities.get(i);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // The position is stored as the tag and read back in onTabSelected as the
                    // index into fragments.
                    tab.setTag(i);
                    tab.setCustomView(R.layout.c_radio_button_layout);
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_radio_btn);
                    textView.setText(info.getName());
                    textView.setTextColor(info.getColorSelector());
                    Drawable drawable = ContextCompat.getDrawable(mContext, info.getImg());
                    //第0代表左，第1代表上，第2代表右，第3代表底部
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
            }

            // The first fragment is shown and its custom view marked selected before the listener
            // is added, so this first display skips the throttle and the progress dialog.
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragments.get(0)).commit();
            tabLayout.addOnTabSelectedListener(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onMessageCallback(ExtraStore extras) {
        // Other broadcast messages are ignored; only this status closes the dialog opened on a tab
        // switch.
        if (extras.get("face_module_status") == null) {
            return;
        }
        baseUiProxy.dismissProgressDialog();
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    public void onTabSelected(@NonNull TabLayout.Tab tab) {
        long time = System.currentTimeMillis();
        // Example: a switch accepted at t=5000 and a tap at t=5400 gives 400 < 1000, so the
        // previous tab is re-selected. That re-selection calls back in here within the same
        // window, and there previous == tab, so it returns without looping.
        if(time - lastTabSwitchTime < 1000) {
            TabLayout.Tab previous = tabLayout.getTabAt(selectedTabIndex);
            if (previous != null && previous != tab) {
                previous.select();
            }
            return;
        }
        // Selecting the tab already shown does nothing and does not restart the interval, because
        // the time is recorded only after this check.
        if(selectedTabIndex == tab.getPosition()) {
            return;
        }
        // The time is recorded before the tag is checked, so a selection with a bad tag still
        // starts a new 1000 ms window.
        lastTabSwitchTime = time;
        Integer index = (Integer) tab.getTag();
        if(index == null || !(index < fragments.size() && index >= 0)) {
            return;
        }

        // An earlier dialog is closed before the camera-init one opens; onMessageCallback closes
        // the new one.
        baseUiProxy.dismissProgressDialog();
        baseUiProxy.showProgressDialog(R.string.str_init_camera);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragments.get(index)).commit();
        selectedTabIndex = index;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @SuppressLint("MissingSuperCall")
    @Override protected void setContentView() {
        // This layout must contain the tablayout and fl_content ids that initView looks up.
        setContentView(R.layout.activity_scan_main);
    }

    @Override
    public boolean darkStatusBar() {
        return false;
    }

    /**
     * Reads the activity's fragments list directly, so tab count and items follow that list.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments != null ? (fragments).size() : 0;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Positions past the end wrap by modulo; with 3 fragments, position 4 maps to 4 % 3 =
            // 1.
            int index = fragments.size() > position ? position : position % fragments.size();
            return super.instantiateItem(container, index);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? (fragments).get(position) : null;
        }
    }
}
