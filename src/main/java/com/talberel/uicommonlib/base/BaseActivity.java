/*
 * Base activity that runs a fixed setup sequence in onCreate and a matching teardown in onDestroy,
 * calling subclass hooks in between. Subclasses opt into a local broadcast receiver by returning
 * an IntentFilter from createBroadCast, and into EventBus by returning true from isUseBrocast;
 * both deliver to overridable callbacks. Each instance is pushed onto ActivityStack on create and
 * removed in finish. Slide animations run on enter and exit unless needPendingTransition returns
 * true.
 */
package com.talberel.uicommonlib.base;

import app.ui.statusbar.StatusBarUtil;
import app.ui.activity.ActivityStack;
import app.event.EventBusProvider;
import app.event.ExtraStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talberel.uicommonlib.base.dialog.ProgressDialogHelper;
import com.talberel.uicommonlib2.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : Activity 基类
 * </pre>
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set only when a receiver is registered; unRegisterBroadCast uses a non-null value to know
     * there is one to remove.
     */
    private BroadcastReceiver broadcastReceiver = null;
    protected Context mContext;
    /**
     * Created in onCreate before setContentView, so the init hooks can already use it.
     */
    protected ProgressDialogHelper baseUiProxy;

    public void initStatusBar() {
        if (darkStatusBar()) {
            StatusBarUtil.setImmersiveStatusBar(this, Color.WHITE,
                    true);
        }
    }

    private void registerBroadCast() {
        IntentFilter intentFilter = createBroadCast();
        // A null filter, or one with zero actions, leaves the activity without a receiver.
        // LocalBroadcastManager delivers only broadcasts sent through it inside this process.
        if (null != intentFilter && intentFilter.countActions() > 0) {
            broadcastReceiver = new ActivityReceiver();
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    private void unRegisterBroadCast() {
        if (null != broadcastReceiver) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(broadcastReceiver);
        }
    }

    protected IntentFilter createBroadCast() {
        return null;
    }

    /**
     * Activity是否需要动画，默认 false （有动画）
     */
    protected boolean needPendingTransition() {
        return false;
    }

    protected <T> T $(@IdRes int id) {
        // Unchecked cast: a mismatched view type fails with ClassCastException where the result is
        // assigned, not here.
        return (T) findViewById(id);
    }

    protected <T> T $(View view, @IdRes int id) {
        return (T) view.findViewById(id);
    }

    /**
     * 用于绑定Layout
     */
    protected abstract void setContentView();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 子类复写该方法来释放资源
     */
    protected void releaseOnDestroy() {
    }


    /**
     * 页面暂时不可见，资源释放
     */
    protected void releaseOnStop() {
    }


    /**
     * 页面暂停，资源释放
     */
    protected void releaseOnPause() {
    }


    /**
     * 广播接收，自己获取Action后，自行处理
     */
    protected void onReceive(Context context, Intent intent) {
    }


    /**
     * 该界面是否需要使用eventbus，默认不使用，子类如果需要修改该方法即可
     */
    protected boolean isUseBrocast() {
        // Returning true makes onCreate register this activity with EventBusProvider, so
        // onMessageEvent receives posted ExtraStore objects.
        return false;
    }

    /**
     * 默认使用深色状态栏
     */
    public boolean darkStatusBar() {
        return true;
    }

    private class ActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Non-static, so the receiver keeps the activity reachable until onDestroy unregisters
            // it.
            BaseActivity.this.onReceive(context, intent);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // 默认右入右出
        if (!needPendingTransition()) {
            overridePendingTransition(R.anim.anim_activity_right_in,
                    R.anim.anim_activity_right_out);
        }
        // Pairs with the push in onCreate.
        ActivityStack.getInstance().remove(this);
    }

    /**
     * 关闭软件盘
     */
    protected void hideKeyBoard() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            View currentFocus = getCurrentFocus();
            // Without a focused view there is no window token to hide from, so nothing happens.
            if (currentFocus != null) {
                inputMgr.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!needPendingTransition()) {
            overridePendingTransition(R.anim.anim_activity_left_in,
                    R.anim.anim_activity_left_out);
        }
        // A non-null bundle means the system is recreating this activity. In that case every
        // stacked activity is finished, the launcher intent is started in a new cleared task, and
        // this process is killed, so the rest of this setup runs only when no launch intent
        // exists.
        if (savedInstanceState != null) {
            ActivityStack.getInstance().finishAll();
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // 销毁当前Activity
                this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        mContext = this;
        ActivityStack.getInstance().push(this);
        baseUiProxy = new ProgressDialogHelper(this);
        // The layout is set before initStatusBar and initView so the hooks find their views; data
        // loading comes next, and listeners are attached last.
        setContentView();
        initStatusBar();
        initView();
        initData();
        initListener();
        // 注册事件总线
        if (isUseBrocast()) {
            EventBusProvider.getInstance().register(this);
        }
        // Registered last, so broadcasts only arrive once all init hooks have run.
        registerBroadCast();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseOnStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: the receiver first, then the subclass hook, then the event
        // bus unregister, which runs whether or not isUseBrocast returned true.
        unRegisterBroadCast();
        releaseOnDestroy();
        // 反注册事件总线
        EventBusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 事件回调
     */
    protected void onMessageCallback(ExtraStore eventStore) {

    }

    /**
     * 接收消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExtraStore eventStore) {
        // Runs on the main thread per the subscription mode and hands the event to the overridable
        // callback.
        onMessageCallback(eventStore);
    }

    /**
     * 发送消息（使用EventBus）
     */
    protected void sendMessage(ExtraStore eventStore) {
        EventBusProvider.getInstance().post(eventStore);
    }
}
