/*
 * Shows a modal agreement prompt whose body text carries tappable links that open the agreement
 * pages in AgreementActivity, and reports the user's choice through AgreementCallback.
 * onCreateDialog makes the window non-cancelable and sets its animation. onCreateView finds the
 * views and then builds the text and listeners, and onStart sizes the window to four fifths of the
 * screen width. A type of 1 yields one link to the license; any other type yields links to both
 * the license and the privacy policy. Link URLs are read from the AgreementManager singleton at
 * tap time, so values set after the dialog opens still apply.
 */
package com.talberel.agreement;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.uicommonlib.base.BaseDialogFragment;

/**
 * The callback and type come only from the two-argument constructor; the no-argument one leaves
 * the callback null and the type 0, which takes the two-link branch.
 */
@SuppressLint({"ValidFragment"})
public class AgreementDialog extends BaseDialogFragment {
    private TextView agreeButton;
    private AgreementCallback callback;
    private Dialog dialog;
    private String licenseTitle;
    private TextView contentView;
    private TextView rejectButton;
    private String privacyTitle;
    private int type;
    private TextView titleView;

    public AgreementDialog() {
    }

    public AgreementDialog(AgreementCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    // Both branches format a template around the localized titles, find each title's start with
    // indexOf, and span it up to start plus length; for example, a 10-character title found at
    // index 6 gets a span from 6 to 16, with the end exclusive.
    private void initData() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        this.licenseTitle = getContext().getResources().getString(R.string.software_license_agreement);
        this.privacyTitle = getContext().getResources().getString(R.string.privacy_policy);
        String content;
        int licenseStart;
        if (this.type == 1) {
            String agreement = getContext().getResources().getString(R.string.software_license_agreement);
            content = String.format(getContext().getResources().getString(R.string.agreement_content_two), agreement);
            licenseStart = content.indexOf(agreement);
            int licenseEnd = agreement.length() + licenseStart;
            ssb.append(content);
            // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
            // the span is not covered by it.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // In the one-link variant the license link opens policyUrl with the license
                    // title.
                    AgreementActivity.start(AgreementDialog.this.getContext(), AgreementManager.getInstance().policyUrl, AgreementDialog.this.licenseTitle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Removes the default link underline and draws the link in the C_T3 color.
                    ds.setUnderlineText(false);
                    ds.setColor(AgreementDialog.this.getContext().getResources().getColor(R.color.C_T3));
                }
            }, licenseStart, licenseEnd, 33);
            this.titleView.setText(getContext().getResources().getString(R.string.software_license_agreement));
        } else {
            String license = getContext().getResources().getString(R.string.software_license_agreement);
            String privacy = getContext().getResources().getString(R.string.privacy_policy);
            content = String.format(getContext().getResources().getString(R.string.agreement_content_one), license, privacy);
            licenseStart = content.indexOf(license);
            int licenseEnd = licenseStart + license.length();
            // The privacy title is searched from the start of the whole content, independently of
            // where the license title was found.
            int privacyStart = content.indexOf(privacy);
            int privacyEnd = privacyStart + privacy.length();
            ssb.append(content);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AgreementActivity.start(AgreementDialog.this.getContext(), AgreementManager.getInstance().policyUrl, AgreementDialog.this.licenseTitle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(AgreementDialog.this.getContext().getResources().getColor(R.color.C_T3));
                }
            }, licenseStart, licenseEnd, 33);
            // In the two-link variant the license span above also opens policyUrl, while this span
            // opens privacyUrl with the privacy title.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AgreementActivity.start(AgreementDialog.this.getContext(), AgreementManager.getInstance().privacyUrl, AgreementDialog.this.privacyTitle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(AgreementDialog.this.getContext().getResources().getColor(R.color.C_T3));
                }
            }, privacyStart, privacyEnd, 33);
            this.titleView.setText(getContext().getResources().getString(R.string.software_license_agreement_and_privacy_agreement));
        }
        // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent highlight
        // stops a tapped link from being shaded.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        this.contentView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        this.contentView.setText(ssb);
    }

    // Each button fires the callback before dismissing, and skips it when the callback is null, as
    // happens after the no-argument constructor.
    private void initListener() {
        this.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AgreementDialog.this.callback != null) {
                    AgreementDialog.this.callback.onAgreementResult(false);
                }
                AgreementDialog.this.dismiss();
            }
        });
        this.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AgreementDialog.this.callback != null) {
                    AgreementDialog.this.callback.onAgreementResult(true);
                }
                AgreementDialog.this.dismiss();
            }
        });
        // Swallow all key events so the dialog cannot be dismissed with the back key.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.dialog = super.onCreateDialog(savedInstanceState);
        this.dialog.setCancelable(false);
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        // Sets the animation style on the window's own attributes object in place.
        window.getAttributes().windowAnimations = R.style.dialog_anim_translate;
        return this.dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent given, the root's layout_ attributes are not applied from a container;
        // onStart sets the window size instead.
        View view = inflater.inflate(R.layout.dhagreement_dialog, null, false);
        this.titleView = (TextView) view.findViewById(R.id.tv_agreement_title);
        this.contentView = (TextView) view.findViewById(R.id.tv_agreement_content);
        this.rejectButton = (TextView) view.findViewById(R.id.tv_agreement_reject);
        this.agreeButton = (TextView) view.findViewById(R.id.tv_agreement_agree);
        // initData and initListener need the four views found above; initListener also calls
        // getDialog(), which DialogFragment has already created in onCreateDialog before
        // onCreateView runs.
        initData();
        initListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the dialog field stored in onCreateDialog, which runs before onStart.
        Window dialogWindow = this.dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Multiplying before dividing keeps integer precision, e.g. a width of 1080 gives 1080 * 4
        // / 5 = 864.
        lp.width = (this.baseUiProxy.getScreenWidth() * 4) / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Repeats the non-cancelable setting and also blocks outside touches, so together with the
        // key listener, neither the back key, an outside tap nor a cancel closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }
}
