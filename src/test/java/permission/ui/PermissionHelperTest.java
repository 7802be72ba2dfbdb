/*
 * Walks the permission helper through its dialogs under Robolectric. A positive click on the
 * rationale starts the permission activity, and a denied result there brings up a second dialog
 * whose positive button opens the app's details settings. A negative click on the rationale
 * reports a denial instead. Dialogs are fetched as the latest shown dialog, their buttons are
 * clicked directly, and the main looper is idled after each click.
 */
package permission.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velvara.permission.core.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * Boxed so that null shows the setting callback never ran, as distinct from running with
     * false.
     */
    private Boolean settingOpened;
    private boolean denied;

    @Test
    public void rationaleThenRefusedForGoodLeadsToSettings() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PermissionHelper helper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
            public void onPermissionSetting(boolean success) { settingOpened = success; }
            public void onPermissionGranted() { }
            public void onPermissionDenied() { }
        });
        String[] camera = {Manifest.permission.CAMERA};

        helper.requestWithRationale(activity, "DSS Mobile", camera, "scanning");
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click queued on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records started intents instead of launching them, so the request is read
        // back here and the activity is built from it by hand.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        Activity asker = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        // Feeds a denial straight into the result callback, as if the user had refused the system
        // prompt.
        asker.onRequestPermissionsResult(6, camera, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reference inequality proves that a new dialog was shown, rather than the rationale still
        // being the latest one.
        assertTrue(refused != rationale && refused.isShowing());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes each intent as it returns it, so this reads the intent
        // started after the PermissionActivity one consumed above.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Boolean.TRUE, settingOpened);
    }

    @Test
    public void refusingTheRationaleReportsTheDenial() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PermissionHelper helper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
            public void onPermissionSetting(boolean success) { }
            public void onPermissionGranted() { }
            public void onPermissionDenied() { denied = true; }
        });

        helper.requestWithRationale(activity, "DSS Mobile", new String[]{Manifest.permission.RECORD_AUDIO}, "talking");
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        // The denial must be reported from the rationale's negative button alone, without any
        // permission result being delivered.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(denied);
    }
}
