/*
 * Static helpers that each run a 300 ms view animation on the given view. The view animations
 * move, fade or scale only how the view is drawn, not its layout position.
 */
package com.velvara.basic.anim.transition;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimations {

    public static void fadeSlideIn(View view) {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.7F, 1.0F);
        // The view rises from 30 percent of its own height below its place while its alpha goes
        // from 0.7 to 1.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.3F, Animation.RELATIVE_TO_SELF, 0.0F);
        set.addAnimation(alpha);
        set.addAnimation(slide);
        set.setDuration(300L);
        view.startAnimation(set);
    }

    public static void translateView(View view, float fromX, float toX, float fromY, float toY) {
        // Each value is a fraction of the view's own size; fromX 1 starts one full width to the
        // right.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300L);
        animation.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animation);
    }

    public static void scaleView(View view, float fromX, float toX, float fromY, float toY, float pivotX, float pivotY) {
        // This ScaleAnimation constructor takes the pivot in pixels from the view's left and top
        // edges, not as fractions.
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotX, pivotY);
        animation.setDuration(300L);
        view.startAnimation(animation);
    }
}
