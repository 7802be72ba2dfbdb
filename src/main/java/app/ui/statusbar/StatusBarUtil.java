/*
 * Sets the status bar color and icon contrast on API 23 and later; older versions are left
 * unchanged.
 */
package app.ui.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 设置状态栏颜色及状态栏字体颜色
     *
     * @param isDark true：黑色字体；false：白色字体
     */
    public static void setImmersiveStatusBar(Activity activity, int coverColor, boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // The translucent flag is cleared and the bar-background flag added because the window
            // only draws the color from setStatusBarColor when it draws its own system bar
            // backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            View decor = window.getDecorView();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(coverColor);
            if (isDark) {
                // Each branch replaces all system UI visibility flags on the decor view rather
                // than adding to them.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }
}
