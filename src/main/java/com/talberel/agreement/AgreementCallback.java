/*
 * Reports the user's agree or reject choice from the agreement dialog.
 */
package com.talberel.agreement;

public interface AgreementCallback {
    void onAgreementResult(boolean agreed);
}
