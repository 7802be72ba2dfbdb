/*
 * Base fragment that delegates view creation to initView, then runs the listener and data hooks
 * once the host activity exists. As in the activity base, subclasses opt into a local broadcast
 * receiver through createBroadCast and into EventBus through isUseBrocast, with events forwarded
 * to overridable callbacks. Teardown in onDestroy undoes both. The progress-dialog helper is built
 * in onCreate from the host activity.
 */
package com.talberel.uicommonlib.base;

import app.event.EventBusProvider;
import app.event.ExtraStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talberel.uicommonlib.base.dialog.ProgressDialogHelper;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : Fragment 的基类
 * </pre>
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Reset to null after unregistering, so a later registration starts clean and onDestroy never
     * unregisters the same receiver twice.
     */
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * Set to this in onCreate.
     */
    public Fragment mFragment;
    public int fragmentId;
    protected ProgressDialogHelper baseUiProxy;

    private void registerBroadCast() {
        // Clearing any earlier receiver first keeps a repeated onActivityCreated, for example
        // after the view is recreated, from leaving two receivers registered.
        unRegisterBroadCast();
        IntentFilter intentFilter = createBroadCast();
        if (null != intentFilter && intentFilter.countActions() > 0) {
            broadcastReceiver = new BroadcastForwarder();
            // Uses getActivity(), so it must run while the fragment is attached.
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    private void unRegisterBroadCast() {
        if (null != broadcastReceiver) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    protected IntentFilter createBroadCast() {
        return null;
    }

    /**
     * BACK
     *
     * @return true：不解决后续BACK时间，自己处理或者置空，false：事件传递给Activity处理
     */
    public boolean onBackPressed() {
        return false;
    }

    protected <T> T $(View view, @IdRes int id) {
        return (T) view.findViewById(id);
    }

    /**
     * 用于返回主题View的Layout
     *
     * @return View
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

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
     * 页面不可见，资源释放
     */
    protected void releaseOnStop() {
    }

    /**
     * Activity暂停，资源释放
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
        return false;
    }

    /**
     * 请求刷新时调用
     */
    public void updateDate(Bundle bundle) {

    }

    public void setHide(boolean hide, FragmentTransaction transaction) {

    }


    private class BroadcastForwarder extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragment.this.onReceive(context, intent);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onCreateView, so the views returned by initView exist here;
        // unlike BaseActivity, listeners are set before data is loaded.
        initListener();
        initData();
        registerBroadCast();
        // 注册事件总线
        if (this.isUseBrocast()) {
            EventBusProvider.getInstance().register(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = this;
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        baseUiProxy = new ProgressDialogHelper(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by initView becomes the fragment's root view.
        return initView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is removed first, then the subclass hook runs; the event bus unregister
        // that follows runs even if isUseBrocast returned false.
        unRegisterBroadCast();
        releaseOnDestroy();
        // 反注册事件总线
        EventBusProvider.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面暂停，资源释放
        this.releaseOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 页面不可见，资源释放
        this.releaseOnStop();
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
        // Main-thread delivery from the bus, forwarded to the overridable callback.
        onMessageCallback(eventStore);
    }

    /**
     * 发送消息（使用EventBus）
     */
    protected void sendMessage(ExtraStore eventStore) {
        // Posts to every ExtraStore subscriber on the bus, including this fragment if it
        // registered.
        EventBusProvider.getInstance().post(eventStore);
    }
}
