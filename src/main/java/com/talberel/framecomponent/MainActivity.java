/*
 * Builds the app's main screen as a bottom-tab pager. Its pages come from components registered
 * for the FRAME_BOTTOM mode that the user has menu rights for. initView fills the parallel
 * components and fragments lists, wraps them in MainPagerAdapter and gives each tab a label,
 * colour, icon and Lottie animation. onPageSelected plays the selected tab's animation and clears
 * its red dot. onReceive reacts to the broadcast actions from createBroadCast by exiting, showing
 * a re-login dialog, toggling the offline banner, reloading schemes or pointing the user at the
 * alarm tab. findAlarmComponentIndex reads components, so it only works once initView has assigned
 * that list.
 */
package com.talberel.framecomponent;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.business.common.ThreadPool;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ui.widget.ControlScrollViewPager;
import com.talberel.dssdecouplelibrary.entity.ComponentEntity;
import com.talberel.dssdecouplelibrary.entity.ComponentMode;
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;
import com.talberel.uicommonlib.base.BaseActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * 存放fragment
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 导航栏
     */
    private TabLayout tabLayout;
    private ControlScrollViewPager viewPager;

    private Handler handler = new Handler();

    /**
     * Null until initView; its order fixes the page and tab order.
     */
    private List<ComponentEntity> components;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; a second press within
     * 2000 ms of it leaves to the home screen.
     */
    long lastBackPressTime = 0;

    private TextView netStatusView;

    /**
     * Changed only in onPageSelected, so it stays 0 until the user changes pages, matching the
     * first page shown by default.
     */
    private int selectedPosition;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main_framecomponet);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected IntentFilter createBroadCast() {
        // Each action added here has a branch in onReceive.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        mFilter.addAction("USER_INFO_CHANGED");
        mFilter.addAction("LICENSE_EXPIRED");
        mFilter.addAction("SERVER_DISCONNECTED");
        mFilter.addAction("SERVER_RECONNECT_SUCCESS");
        mFilter.addAction("USER_ROLE_CHANGED");
        mFilter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        mFilter.addAction("MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE");
        return mFilter;
    }

    @Override
    protected void initData() {
        // 离线推送监听
        String alarmId = getIntent().getStringExtra("KEY_ALARM_CODE");
        // A launch intent carrying an alarm code opens the alarm tab, if one exists, and then the
        // pending-alarm screen.
        if(!TextUtils.isEmpty(alarmId)){
            int alarmComponentIndex = findAlarmComponentIndex();
            // 存在报警组件时切换到报警页
            if (alarmComponentIndex > -1){
                viewPager.setCurrentItem(alarmComponentIndex);
            }
            try {
                FrameComponentAbilityIndex.startAlarmPendingActivityForResult(this, alarmId, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 获取地图类型，加载场景信息
        try {
            FrameComponentAbilityIndex.getMapTypeAsync();
            FrameComponentAbilityIndex.loadSchemeList(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String reuseStaus = FrameComponentAbilityIndex.getReusedStatus();
            if(!TextUtils.isEmpty(reuseStaus) && reuseStaus.equals("0")){ //0表示没复用，需要主动登录zkserver
                FrameComponentAbilityIndex.connectSCSWithoutPort(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int findAlarmComponentIndex(){
         // Linear search for the first component whose key is the alarm ability. The index it
         // returns is also valid for fragments and for the tabs; it returns -1 when there is no
         // match.
         for(int i = 0; i < components.size(); i++){
            if("com.talberel.alarm.ability.AlarmComponentAbility".equals(components.get(i).getComponentKey())){
                 return i;
             }
         }
         return -1;
    }

    @Override
    protected void initView() {
        //在线用户，存入数据库

        ThreadPool.submit(new Runnable() {

            @Override
            public void run() {
                try {
                    UserInfo me = FrameComponentAbilityIndex.getUserInfo();
                    LoginInfo loginInfo =  FrameComponentAbilityIndex.getUserLoginInfo();
                    FrameComponentAbilityIndex.saveUserToDB(new UserDBInfo(loginInfo.getIp(),loginInfo.getPort()+"",me.getName(),me.getUserId(),loginInfo.getPassword()));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.mainViewPager);
        netStatusView = findViewById(R.id.tv_net_status_info);
        //从组件注册页面获取fragment

        components = new ArrayList<>();
        try {
            // The lookup runs twice, and only the list from the second call is added.
            if(FrameComponentAbilityIndex.getComponentsByStyle(ComponentMode.FRAME_BOTTOM) != null){
                components.addAll(FrameComponentAbilityIndex.getComponentsByStyle(ComponentMode.FRAME_BOTTOM));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //根据权限保留Fragment
        for (int i = components.size() - 1; i >= 0; i--) {
            try {
                if (!FrameComponentAbilityIndex.hasMenuRight(components.get(i).getComponentKey(), components.get(i).getModuleKey())) {
                    components.remove(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no permitted components, no adapter is set and the tabs are never built.
        if (components.size() > 0) {//默认展示第一个
            for (int i = 0; i < components.size(); i++) {
                ComponentEntity item = components.get(i);
                if (item.getFragment() != null) {
                    fragments.add(item.getFragment());
                } else {//防止出现NPE
                    // A blank placeholder keeps fragments the same length and order as components.
                    fragments.add(new Fragment());
                }
            }
            MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
            // Up to four pages on each side of the current one stay alive, so switching tabs does
            // not recreate them.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);

            // The indicator is hidden because the selected state is shown by the tab's animation
            // instead.
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.setupWithViewPager(viewPager);
            // A single component shows no tab bar, and its tab gets no custom view.
            if (components.size() > 1) {
                for (int i = 0; i < components.size(); i++) {
                    ComponentEntity item = components.get(i);
                    //自定义tab小图标
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    // A missing tab returns from initView itself, leaving this tab and all later
                    // ones without custom views.
                    if (tab == null) return;
                    tab.setCustomView(R.layout.layout_common_buttom_tab);
                    TextView tx = tab.getCustomView().findViewById(R.id.tx_tab);
                    LottieAnimationView iv = tab.getCustomView().findViewById(R.id.tab_anim);
                    if (item.getName() != null) {
                        tx.setText(item.getName());
                    }
                    if (item.getColorSelector() != null) {
                        tx.setTextColor(item.getColorSelector());
                    }
                    // The icon is looked up in the component's image map under the FRAME_BOTTOM
                    // mode name.
                    iv.setImageResource(item.getImageMap().get(ComponentMode.FRAME_BOTTOM.toString()));
                    iv.setAnimation(item.getAnimAssets());
                    //默认展示第一个item
                    if(i == 0){
                        iv.setSelected(true);
                        iv.playAnimation();
                    }
                }
            } else tabLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        // Every tab's custom view is read here, so this relies on the custom views set in
        // initView.
        for (int i = 0; i < components.size(); i++) {
            //自定义tab小图标
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            LottieAnimationView iv = tab.getCustomView().findViewById(R.id.tab_anim);
            if(position == i){
                iv.playAnimation();
            }
            else {
                // Other tabs are stopped and rewound to frame 0, so they replay from the start
                // when selected again.
                iv.cancelAnimation();
                iv.setProgress(0f);
            }
            // Only components with a nonzero tip image have a red dot; selecting such a tab hides
            // its dot.
            if(components.get(i).getTipImg() != 0){
                if (position == i){
                    tab.getCustomView().findViewById(R.id.tx_tab_tip).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The fragment's view is detached from the pager container before the superclass
            // detaches the fragment.
            container.removeView(((Fragment) object).getView());
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments == null ? null : fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // BaseFragment pages get the main container id before they are created.
            if (fragments.get(position) instanceof BaseFragment) {
                ((BaseFragment)fragments.get(position)).fragmentId = R.id.container_main;
            }
            // A position at or past the list size wraps by modulo; for example, with 3 fragments
            // position 4 maps to 1. Positions inside the list pass through unchanged.
            return super.instantiateItem(container, fragments.size() <= position ? (position % fragments.size()) : position);
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // When the map stack holds more than one fragment, the top fragment consumes the press
            // and nothing else runs.
            Stack<BaseFragment> stack = FrameComponentAbilityIndex.getMapStackEntity(this);
            if(stack.size() > 1){
                stack.peek().onBackPressed();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The alarm fragment gets the next chance to consume the press. Otherwise, with a first
        // press at t, a press at t+1500 goes home because 1500 ≤ 2000, while a press at t+2500
        // shows the hint again and resets the time.
        if (findAlarmComponentIndex() == -1 || !((BaseFragment) fragments.get(findAlarmComponentIndex())).onBackPressed()) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2 * 1000) {
                this.lastBackPressTime = currentTime;
                baseUiProxy.showToast(R.string.main_home_tips);
            } else {
                // Brings up the launcher in a new task; this activity is not finished.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        }
    }


    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_LOCALE_CHANGED)) {
            // A locale change ends the whole process rather than recreating the screen.
            exitApp();
        } else if (TextUtils.equals(intent.getAction(), "LICENSE_EXPIRED")) {
            // A license expiry opens the re-login dialog with an empty message.
            ReLoginActivityDialog.Companion.show(this, "");
        } else if (TextUtils.equals(intent.getAction(), "SERVER_DISCONNECTED")) {
            // 服务连接断开
            netStatusView.setVisibility(View.VISIBLE);
            try {
                // The offline flag is set after the banner is shown; a failure here is logged and
                // the banner stays visible.
                FrameComponentAbilityIndex.setCMSOnline(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(intent.getAction(), "SERVER_RECONNECT_SUCCESS")) {
            try {
                FrameComponentAbilityIndex.setCMSOnline(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 服务连接成功
            netStatusView.setVisibility(View.GONE);
            // 重新登陆成功后加载一次列表
            try {
                FrameComponentAbilityIndex.loadSchemeList(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(intent.getAction(), "USER_ROLE_CHANGED")) {
            // 权限变化，重新获取场景
            try {
                FrameComponentAbilityIndex.loadSchemeList(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(TextUtils.equals(intent.getAction(),"MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")){
            // 消息组件接受新消息，如果不在报警页面，则为报警角标显示红点
            int index = findAlarmComponentIndex();
            // No dot is shown when there is no alarm tab or the user is already on it.
            if(index == -1 || selectedPosition == index){
                return;
            }
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            tab.getCustomView().findViewById(R.id.tx_tab_tip).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(intent.getAction(), "USER_INFO_CHANGED")) {
            // 互踢广播通知
            try {
                String userId = intent.getStringExtra("userId");
                String myUserId = FrameComponentAbilityIndex.getUserInfo().getUserId();
                // An empty own user id always shows the logout dialog. Otherwise the dialog
                // appears only when the broadcast's userId equals the current user's id.
                if(TextUtils.isEmpty(myUserId)){
                    ReLoginActivityDialog.Companion.show(this,getString(R.string.main_logout_tip));
                }
                else {
                    if(TextUtils.equals(userId,myUserId)){
                        ReLoginActivityDialog.Companion.show(this,getString(R.string.main_logout_tip));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE")){
            // 离线推送
            int index = findAlarmComponentIndex();
            // An offline push switches to the alarm tab when one exists, even if the intent has no
            // alarm code.
            if (index != -1){
                viewPager.setCurrentItem(index);
            }
            String alarmId = intent.getStringExtra("KEY_ALARM_CODE");
            if (!TextUtils.isEmpty(alarmId)){
                try {
                    FrameComponentAbilityIndex.startAlarmPendingActivityForResult(this, alarmId, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void exitApp() {
        // finishAndRemoveTask, on API 21 and later, also removes the task from the recents list;
        // older versions only finish the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }

        // Terminates the JVM with status 0, so no later activity or broadcast callback runs.
        System.exit(0);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }
}
