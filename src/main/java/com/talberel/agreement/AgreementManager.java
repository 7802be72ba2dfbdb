/*
 * Holds the license and privacy page URLs and opens them, or the agreement dialog, for callers. A
 * single lazily created instance shares the URLs, which start empty and are public fields that
 * callers set before use.
 */
package com.talberel.agreement;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

public class AgreementManager {
    public String policyUrl = "";
    public String privacyUrl = "";

    /**
     * The holder class is loaded on the first getInstance call, which gives one lazily built
     * instance without explicit locking.
     */
    private static class InstanceHolder {
        static AgreementManager manager = new AgreementManager();
    }

    public static AgreementManager getInstance() {
        return InstanceHolder.manager;
    }

    public void openLicenseAgreement(Context context) {
        // An empty or null URL makes this call do nothing; the dialog's links read the same fields
        // without this check.
        if (!TextUtils.isEmpty(this.policyUrl)) {
            AgreementActivity.start(context, this.policyUrl, context.getString(R.string.software_license_agreement));
        }
    }

    public void openPrivacyPolicy(Context context) {
        if (!TextUtils.isEmpty(this.privacyUrl)) {
            AgreementActivity.start(context, this.privacyUrl, context.getString(R.string.privacy_policy));
        }
    }

    public void showAgreementDialog(FragmentManager fragmentManager, AgreementCallback callback, int type) {
        new AgreementDialog(callback, type).show(fragmentManager, "AgreementDialog");
    }
}
