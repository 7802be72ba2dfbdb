/*
 * Checks the user-agreement flow when consent is not yet recorded. The splash flags the guide
 * intent with Key_Need_Show_Agreement, and a login screen built from those extras shows the
 * agreement dialog. The dialog's second link opens the privacy page in a WebView, and agreeing
 * stores consent while login stays open. The second test recreates login while the dialog is up
 * and expects login to finish and SplashActivity to be started again.
 */
package com.talberel.agreement;

import static com.mm.dss.app.StartSupport.follow;
import static com.mm.dss.app.StartSupport.freshApp;
import static com.mm.dss.app.StartSupport.nextStarted;
import static com.mm.dss.app.StartSupport.startBehindTamperCheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.dahua.dhcommon.util.PreferenceStore;
import com.mm.dss.app.SplashActivity;
import com.talberel.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {

    @Test
    public void refusalIsAskedAgainAtLoginWhereTheLinksOpenThePagesAndConsentIsRecorded() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        freshApp();
        startBehindTamperCheck(false);
        // the pages the splash names once its check passes
        AgreementManager.getInstance().policyUrl = "file:///android_asset/agreement/agreement_portuguese.html";
        AgreementManager.getInstance().privacyUrl = "file:///android_asset/agreement/privacy_policy_portuguese.html";
        assertFalse(PreferenceStore.getInstance(app).getBoolean("Key_User_Agreement_New1", false));
        Intent toGuide = nextStarted();
        assertTrue(toGuide.getBooleanExtra("Key_Need_Show_Agreement", false));
        // the guide hands the refusal on to the login screen, which asks again
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtras(toGuide)).setup().get();
        // Idling the main looper lets the dialog fragment commit and show before it is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
        assertTrue(dialog.getDialog().isShowing());

        TextView content = dialog.getDialog().findViewById(R.id.tv_agreement_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Exactly two clickable spans must be in the text; the one at index 1 must load the
        // privacy URL.
        assertEquals(2, links.length);
        links[1].onClick(content);
        AgreementActivity page = follow(AgreementActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.container_agreement)).getChildAt(0);
        assertEquals("file:///android_asset/agreement/privacy_policy_portuguese.html", shadowOf(web).getLastLoadedUrl());

        // Agreeing must write the consent flag to PreferenceStore without finishing the login
        // screen.
        dialog.getDialog().findViewById(R.id.tv_agreement_agree).performClick();
        assertTrue(PreferenceStore.getInstance(app).getBoolean("Key_User_Agreement_New1", false));
        assertFalse(login.isFinishing());
    }

    @Test
    public void turningTheLoginScreenWhileTheDialogAsksStartsTheAppAnew() throws Exception {
        freshApp();
        startBehindTamperCheck(false);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtras(nextStarted())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the dialog comes back with the screen, whose base then starts the app again from its launcher
        login.recreate();
        // Both checks follow the recreation alone: the old login is finishing, and the next
        // started intent targets SplashActivity.
        assertTrue(login.get().isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
