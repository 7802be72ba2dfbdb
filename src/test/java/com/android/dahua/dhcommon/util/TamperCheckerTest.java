/*
 * A Robolectric test gives the app's package one signature through Robolectric's package manager
 * shadow. It then checks that TamperChecker.verify returns false for a null expected value, an
 * empty one and a colon-separated hex value.
 */
package com.android.dahua.dhcommon.util;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class TamperCheckerTest {

    @Test
    public void missingOrWrongKeyIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        // The package's info is changed in place through the shadow, so later lookups of this
        // package return the signing info set here.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signingInfo).setSignatures(new Signature[]{new Signature("30820122300d06092a864886f70d")});
        info.signingInfo = signingInfo;

        assertFalse(new TamperChecker(context, null).verify());
        assertFalse(new TamperChecker(context, "").verify());
        assertFalse(new TamperChecker(context, "00:11:22:33:44:55:66:77:88:99:AA:BB:CC:DD:EE:FF:00:11:22:33").verify());
    }
}
