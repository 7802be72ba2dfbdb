/*
 * Runs the pattern-lock flow in two modes: onSetupPattern takes a first drawing and then checks a
 * second one against it, and onConfirmPattern checks a drawing against a pattern string passed in
 * by the caller, allowing up to five failures. Both handlers rewrite the shared fields message,
 * ready and succeeded, which callers read through the getters after each call. Drawings are
 * compared as List.toString() strings, so any stored pattern must use that same form. The
 * constructor leaves message null; reset() sets the draw prompt and clears all progress.
 */
package lock.pattern;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.lock.gesture.patternlocker.R;

import java.util.List;

/**
 * @Description 控制手势密码绘制流程返回信息的类
 */
public class PatternLockerController {

    /**
     * 上下文对象 - Context
     */
    private Context context;
    /**
     * 展示的文本消息
     */
    private String message;
    /**
     * 第一个解锁序列
     */
    private String firstPattern;
    /**
     * 用于校验的已保存解锁序列
     */
    private String confirmPattern;
    /**
     * 错误尝试次数，达到5次时流程结束
     */
    private int errorCount;
    /**
     * 整个密码控制流程结束
     */
    private boolean succeeded;
    /**
     * 本次绘制是否有效（首次绘制完成或两次绘制一致）
     */
    private boolean ready;
    /**
     * 如果是false，当出现一个小于4个或者第一次与第二次绘制解锁序列不一致时，则只在控制器更改展示文字，密码控制流程并未结束
     * 如果是true，控制器重置配置，重新开始密码控制流程
     */
    private boolean redrawOnError = true;

    /**
     * 构造方法
     */
    public PatternLockerController(Context context) {
        this.context = context;
    }

    private String getCheckOkText(){
        return this.context.getString(R.string.pattern_check_ok);
    }

    private String getRedrawText(){
        return this.context.getString(R.string.pattern_error_redraw);
    }

    private String getWrongCountText(){
        return this.context.getString(R.string.pattern_check_pswd_err, getRemainingAttempts());
    }

    private String getConfirmText() {
        return this.context.getString(R.string.confirm_pattern);
    }

    /**
     * Clamps at zero, so the count never goes negative: errorCount 3 gives 2, and errorCount 7
     * gives 0.
     */
    private int getRemainingAttempts(){
        return this.errorCount < 5 ? 5 - this.errorCount : 0;
    }

    private String getSettingOkText(){
        return this.context.getString(R.string.pattern_setting_ok);
    }

    private String getMinDotText(){
        return this.context.getString(R.string.pattern_min_dot_notify, 4);
    }

    /**
     * 用户设置手势密码时每次绘制后更新相应信息
     * @param pattern 绘制的解锁序列
     */
    public void onSetupPattern(List<Integer> pattern) {
        // Both flags are cleared on every call, so a success from an earlier drawing never carries
        // over to this one.
        this.succeeded = false;
        this.ready = false;
        // A null list or one with fewer than four dots is treated as too short and goes to the
        // min-dot branches below.
        if (pattern != null && pattern.size() >= 4) {
            // A null or empty firstPattern means this is the first drawing, so it is stored and
            // the user is asked to draw it again.
            if (TextUtils.isEmpty(this.firstPattern)) {
                this.firstPattern = this.patternToString(pattern);
                this.message = this.getConfirmText();
                this.ready = true;
            } else if (this.firstPattern.equals(this.patternToString(pattern))) {
                this.message = this.getSettingOkText();
                this.ready = true;
                this.succeeded = true;
            } else if (this.redrawOnError) {
                this.firstPattern = null;
                this.message = getRedrawText();
            } else {
                this.message = getRedrawText();
            }
        } else if (this.redrawOnError) {
            this.firstPattern = null;
            this.message = getMinDotText();
        } else {
            this.message = getMinDotText();
        }
    }

    /**
     * 获取介绍文字
     * @return 介绍文字
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * 获取第一个解锁序列
     * @return 第一个解锁序列
     */
    public String getFirstPattern() {
        return this.firstPattern;
    }

    /**
     * 密码控制流程是否结束
     * @return 密码控制流程是否结束
     */
    public boolean isSucceeded() {
        return this.succeeded;
    }

    /**
     * 密码控制流程是否处于确认状态
     * @return 密码控制流程是否处于确认状态
     */
    public boolean isReady() {
        return this.ready;
    }

    /**
     * 重设参数和状态
     */
    public void reset() {
        // Sets the draw prompt so that getMessage() is not null after a reset.
        this.message = getDrawText();
        this.confirmPattern = null;
        this.firstPattern = null;
        this.errorCount = 0;
        this.succeeded = false;
        this.ready = false;
    }


    /**
     * Uses List.toString(), for example [1, 2, 5, 8]; both the stored and the compared patterns
     * rely on this exact format.
     */
    private String patternToString(List<Integer> pattern) {
        return pattern.toString();
    }

    /**
     * 获取绘制解锁序列提示文字
     * @return 绘制解锁序列提示文字
     */
    public String getDrawText(){
        return this.context.getString(R.string.draw_pattern);
    }

    /**
     * 用户绘制第二次解锁序列后返回相应信息
     * @param pattern 第二次解锁序列
     * @param myPattern 第一次解锁序列
     */
    public void onConfirmPattern(List<Integer> pattern, String myPattern) {
        // Only ready is cleared up front, because succeeded is assigned in every branch below.
        this.ready = false;
        if (pattern != null && pattern.size() >= 4) {
            // myPattern must be in patternToString format to match. It is kept so the comparison
            // below reads the caller's stored value.
            this.confirmPattern = myPattern;
            // An empty or null stored pattern never matches, so the drawing counts as a failed
            // attempt.
            if (!TextUtils.isEmpty(this.confirmPattern) && this.confirmPattern.equals(
                    this.patternToString(pattern))) {
                this.message = getCheckOkText();
                this.ready = true;
                this.succeeded = true;
            } else {
                ++this.errorCount;
                // succeeded here means the flow has ended, not that the user matched. After the
                // fifth failure it is true while ready stays false, so callers must check ready to
                // tell a lockout from a match.
                this.succeeded = this.errorCount >= 5;
                this.message = getWrongCountText();
            }
        } else {
            // A too-short drawing also uses up an attempt. For example, at errorCount 4 it becomes
            // 5, the flow ends and the remaining count shows 0.
            ++this.errorCount;
            this.succeeded = this.errorCount >= 5;
            this.message = getWrongCountText();
        }
    }

    /**
     * 设置密码错误是否需要重设
     * @param redrawOnError 密码错误是否需要重设
     */
    public void setRedrawOnError(boolean redrawOnError) {
        this.redrawOnError = redrawOnError;
    }
}
