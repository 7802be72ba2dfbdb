/*
 * Pattern view for recording a new pattern. Each progress update goes to the controller's
 * onSetupPattern, and the message texts follow the ready flag. When the pattern is cleared and the
 * controller reports success, a registered listener receives the controller's first pattern.
 */
package com.velvara.lock.gesture.patternsetcheck;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.List;

public class PatternSetView extends PatternBaseView {

    private SetListener listener;

    public void setListener(SetListener listener) {
        this.listener = listener;
    }

    public PatternSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean verifyPattern(List<Integer> ids) {
        this.helper.onSetupPattern(ids);
        return this.helper.isReady();
    }

    @Override
    void updateMessage() {
        if(this.helper.isReady()) {
            this.informationView.setText(this.helper.getMessage());
            this.errorView.setText("");
        } else {
            this.informationView.setText(this.helper.getDrawText());
            this.errorView.setText(this.helper.getMessage());
        }
    }

    @Override
    void onPatternStart() {
        if(this.helper.isSucceeded() && this.listener != null) {
            // getFirstPattern is read at clear time, so the listener gets, as a String, whatever
            // pattern the controller holds at that moment.
            this.listener.onPatternSet(this.helper.getFirstPattern());
        }

    }

    public interface SetListener {
        void onPatternSet(String pattern);
    }
}
