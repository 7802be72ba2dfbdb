/*
 * Pattern view that checks a drawn pattern against a stored password. The controller confirms each
 * progress update against gesturePassword. When the pattern is cleared, the listener receives the
 * controller's ready flag, but only if the controller reports success.
 */
package com.velvara.lock.gesture.patternsetcheck;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.List;

public class PatternCheckView extends PatternBaseView {
    private CheckListener checkListener;
    /**
     * Must be set through setGesturePswd before drawing; onConfirmPattern receives it exactly as
     * stored.
     */
    private String gesturePassword;

    public void setCheckListener(PatternCheckView.CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public PatternCheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    boolean verifyPattern(List<Integer> ids) {
        this.helper.onConfirmPattern(ids, gesturePassword);
        return this.helper.isReady();
    }

    @Override
    void updateMessage() {
        // When the controller is ready, its message becomes the information text and the error
        // line is empty. Otherwise the draw prompt stays and the message goes to the error line.
        if(this.helper.isReady()) {
            this.informationView.setText(this.helper.getMessage());
            this.errorView.setText("");
        } else {
            this.informationView.setText(this.helper.getDrawText());
            this.errorView.setText(this.helper.getMessage());
        }
    }

    public void setGesturePswd(String password) {
        this.gesturePassword = password;
    }

    @Override
    void onPatternStart() {
        // Runs only when a listener is set and isSucceeded holds; in any other case a cleared
        // pattern reports nothing.
        if(this.helper.isSucceeded() && this.checkListener != null) {
            this.checkListener.onCheckResult(this.helper.isReady());
        }

    }

    public interface CheckListener {
        void onCheckResult(boolean isSuccess );
    }
}
