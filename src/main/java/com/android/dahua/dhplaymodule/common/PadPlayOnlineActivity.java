/*
 * Activity shell for the tablet live preview view. The layout supplies the container, and initView
 * fills it with the preview fragment. The other two setup hooks are empty, so all listening and
 * loading happens inside the fragment.
 */
package com.android.dahua.dhplaymodule.common;

import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playonline.PadPreviewFragment;
import com.talberel.uicommonlib.base.BaseActivity;

/**
 * Tablet screen: hosts one PadPreviewFragment built from the intent extras and lets it handle Back first.
 */
public class PadPlayOnlineActivity extends BaseActivity {

    private PadPreviewFragment fragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_play_online);
    }

    @Override
    protected void initView() {
        fragment = PadPreviewFragment.newInstance(getIntent().getExtras());
        // replace() removes whatever fragment already sits in R.id.content, so the container holds
        // only this one; commit() is asynchronous, so the fragment's view exists only after the
        // transaction runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // A false result means the fragment did not consume the press, so the default Back
        // behaviour finishes the activity.
        if (!fragment.handleBackPress()) {
            super.onBackPressed();
        }
    }
}
