/*
 * Checks that a BaseActivity subclass with empty hooks still gets a working baseUiProxy. Its
 * progress dialog shows and dismisses, and its toast uses the custom toast view with the
 * resource's text.
 */
package com.talberel.uicommonlib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.android.dahua.dhcommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Every hook is empty, so only the base class's own setup runs when the activity is built.
     */
    public static class Screen extends BaseActivity {
        @Override protected void setContentView() { }
        @Override protected void initView() { }
        @Override protected void initData() { }
        @Override protected void initListener() { }
    }

    @Test
    public void screenShowsProgressDialogAndToastThroughItsProxy() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        screen.baseUiProxy.showProgressDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        screen.baseUiProxy.dismissProgressDialog();
        assertFalse(dialog.isShowing());

        screen.baseUiProxy.showToast(R.string.today);
        assertTrue(ShadowToast.showedCustomToast("Today", R.id.tv_toast));
    }
}
