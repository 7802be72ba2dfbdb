/*
 * Fragment base with the same broadcast hooks as the activity base, except that the forwarding
 * receiver is registered only with the hosting activity's context, so LocalBroadcastManager
 * broadcasts do not reach it. Display metrics are captured on attach into a protected field for
 * subclasses. onCreate registers the receiver and builds a wait_dialog-style progress dialog,
 * onDestroy unregisters the receiver, and onResume writes a debug log line.
 */
package com.mm.android.commonlib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvara.logmodule.FileLogger;
import com.mm.android.commonlib.R;

public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;
    protected DisplayMetrics displayMetrics;
    /**
     * Null unless registration happened; unRegisterBroadCast uses this to skip unregistering.
     */
    private BroadcastReceiver receiver = null;

    private void registerBroadCast() {
        IntentFilter filter = this.createBroadCast();
        if (filter != null && filter.countActions() > 0) {
            this.receiver = new BaseFragment.BroadcastForwarder();
            // Registered on the activity, so it must be unregistered through that same activity.
            this.getActivity().registerReceiver(this.receiver, filter);
        }
    }

    private void unRegisterBroadCast() {
        if (this.receiver != null) {
            // getActivity must still return the host here; onDestroy runs before onDetach, so the
            // fragment is still attached.
            this.getActivity().unregisterReceiver(this.receiver);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The metrics are read once per attach, so subclasses can use them from onCreate onward.
        // They keep the pixel values from attach time until the fragment attaches again.
        this.displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        if (activity instanceof FragmentCallbacks) {
            FragmentCallbacks fragmentCallbacks = (FragmentCallbacks)activity;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after onAttach, so getActivity is non-null for the registration.
        this.registerBroadCast();

        this.progressDialog = new ProgressDialog(this.getActivity(), R.style.wait_dialog);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        this.unRegisterBroadCast();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pauseWork();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeWork();
        // The tag is always "BaseFragment", even for subclasses, because it uses
        // BaseFragment.class rather than getClass().
        FileLogger.debug(BaseFragment.class.getSimpleName(), "onResume");
    }

    private void pauseWork() {
    }

    private void resumeWork() {
    }

    protected IntentFilter createBroadCast() {
        return null;
    }

    protected void onReceive(Context context, Intent intent) {
    }

    /**
     * Inner class so it can pass each intent to the enclosing fragment's overridable onReceive.
     */
    private class BroadcastForwarder extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragment.this.onReceive(context, intent);
        }
    }

}
