/*
 * Base activity that lets subclasses receive broadcasts through two hooks: createBroadCast
 * supplies the IntentFilter and onReceive handles each matching intent. onCreate builds one
 * forwarding receiver and registers it with both the activity context and the app's
 * LocalBroadcastManager, and onDestroy unregisters it from both. It also prepares a progress
 * dialog in the wait_dialog style that touches outside do not cancel, and reads the display
 * metrics.
 */
package com.mm.android.commonlib.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mm.android.commonlib.R;

public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    /**
     * Stays null unless a receiver was registered, so unRegisterBroadCast can skip the unregister
     * calls, which would otherwise throw for a receiver that was never registered.
     */
    private BroadcastReceiver receiver = null;

    private void readScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The metrics are read here but not used further.
        float density = displayMetrics.density;
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
    }

    private void registerBroadCast() {
        IntentFilter filter = this.createBroadCast();
        // A null filter, or one with zero actions, means the subclass wants no broadcasts, so no
        // receiver is created.
        if (filter != null && filter.countActions() > 0) {
            this.receiver = new BaseActivity.BroadcastForwarder();
            this.registerReceiver(this.receiver, filter);
            // The same instance is registered twice, so both system broadcasts and in-app local
            // broadcasts that match the filter reach onReceive.
            LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, filter);
        }
    }

    private void unRegisterBroadCast() {
        if (this.receiver != null) {
            this.unregisterReceiver(this.receiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createBroadCast is called while the subclass is still inside super.onCreate, so it
        // cannot depend on fields the subclass sets later in its own onCreate.
        this.registerBroadCast();

        readScreenMetrics();

        this.progressDialog = new ProgressDialog(this, R.style.wait_dialog);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.unRegisterBroadCast();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected IntentFilter createBroadCast() {
        return null;
    }

    protected void onReceive(Context context, Intent intent) {
    }


    /**
     * Non-static inner class, so it holds the enclosing activity and can pass each intent to that
     * activity's overridable onReceive.
     */
    private class BroadcastForwarder extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.onReceive(context, intent);
        }
    }
}
