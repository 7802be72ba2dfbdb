/*
 * Abstract base for the pattern setting and checking views. It inflates one shared layout and
 * keeps a PatternLockerController as state shared with subclasses. It also routes the locker
 * view's callbacks to three subclass hooks. While a pattern is drawn, each progress update goes to
 * verifyPattern, whose result sets the locker's status before updateMessage refreshes the texts.
 * When the pattern is cleared, onPatternStart runs so the subclass can report a result.
 */
package com.velvara.lock.gesture.patternsetcheck;

import lock.pattern.PatternLockerController;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvara.lock.gesture.patternlocker.PatternLockerView;
import com.velvara.lock.gesture.patternlocker.R;
import com.velvara.lock.gesture.patternlocker.PatternLockerListener;

import java.util.List;

public abstract class PatternBaseView extends LinearLayout implements View.OnClickListener {
    protected TextView informationView;
    protected TextView errorView;
    private PatternLockerView lockerView;
    /**
     * Created in the constructor before inflation and never replaced, so subclasses can use it
     * from any hook.
     */
    protected PatternLockerController helper;


    /**
     * Clears the drawn dots first, then resets the controller before reading its draw text, so the
     * prompt matches the reset state.
     */
    public void reset() {
        this.lockerView.clearHitState();
        this.helper.reset();
        this.informationView.setText(this.helper.getDrawText());
        this.errorView.setText("");
    }

    public void setAutoReset(boolean reset) {
        this.helper.setRedrawOnError(reset);
    }

    public PatternBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.helper = new PatternLockerController(context);
        // Passing true attaches the inflated children to this view, which the findViewById calls
        // below depend on. The listener can only be set after lockerView has been found.
        LayoutInflater.from(context).inflate(R.layout.layout_pattern_setting, this, true);

        this.informationView = findViewById(R.id.tv_information);
        this.errorView = findViewById(R.id.tv_errorMsg);
        this.lockerView = findViewById(R.id.patternLockerView);

        this.lockerView.setOnPatternChangedListener(new PatternLockerListener() {
            @Override
            public void onPatternProgress(PatternLockerView view, List<Integer> ids) {
                // verifyPattern returns the controller's ready flag, and the locker receives its
                // negation.
                view.updateStatus(!PatternBaseView.this.verifyPattern(ids));
                PatternBaseView.this.updateMessage();
            }

            @Override
            public void onPatternCleared(PatternLockerView view) {
                PatternBaseView.this.onPatternStart();
            }

            @Override
            public void onPatternComplete(PatternLockerView view, List<Integer> ids) {

            }

            @Override
            public void onPatternStart(PatternLockerView view) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * These hooks are package-private, so subclasses must be in this package.
     */
    abstract void onPatternStart();

    abstract boolean verifyPattern(List<Integer> ids);

    abstract void updateMessage();
}
