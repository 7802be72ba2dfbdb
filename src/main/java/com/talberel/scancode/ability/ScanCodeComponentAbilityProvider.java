/*
 * Implements the five methods exposed through the ability framework. The tab methods read and
 * write the TabManager singleton, which ScanMainActivity and ScanCodeComponentAbility also use.
 * getQRCode renders content into a square bitmap, and startScanMainActivity opens the tab
 * activity.
 */
package com.talberel.scancode.ability;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.velvara.ability.annotation.RegMethod;
import com.talberel.dssdecouplelibrary.entity.TabEntity;
import com.talberel.scancode.ScanMainActivity;
import com.talberel.scancode.tab.TabManager;
import com.mylhyl.zxing.scanner.encode.QREncode;

import java.util.ArrayList;

public class ScanCodeComponentAbilityProvider {

    /**
     * 生成二维码图片
     */
    @RegMethod
    public Bitmap getQRCode(Context context, int qrWidthAndHeight, String ipAndPort) {
        // Encodes the given string into a square image of qrWidthAndHeight on each side, with the
        // margin set to 0.
        QREncode.Builder builder = new QREncode.Builder(context);
        builder.setContents(ipAndPort);
        builder.setSize(qrWidthAndHeight);
        builder.setMargin(0);
        return builder.build().encodeAsBitmap();
    }


    /**
     * 启动扫码页面
     *
     * @param context activity上下文
     */
    @RegMethod
    public void startScanMainActivity(Context context) {
        Intent intent = new Intent(context, ScanMainActivity.class);
        // No new-task flag is set, so the context must be able to start an activity directly, as
        // the activity-context note says.
        context.startActivity(intent);
    }

    @RegMethod
    public void AddQRModuleFragment(androidx.fragment.app.Fragment fragment, String tabName, ColorStateList tabColor, int tabImg) {
        // ScanMainActivity copies the tab list only in initView, so a tab added while it is open
        // is not shown until it is recreated.
        TabManager.getInstance().addTab(fragment, tabName, tabColor, tabImg);
    }

    @RegMethod
    public ArrayList<TabEntity> getQRTabList(){
        return TabManager.getInstance().getTabs();
    }

    @RegMethod
    public Fragment getNormalScanFragment(Context context){
        // Uses the same TabManager.createFragment call that initUnit uses to build the scan tab's
        // fragment.
        return TabManager.getInstance().createFragment(context);
    }
}
