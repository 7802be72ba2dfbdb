/*
 * Registered entry points that the ability framework exposes for the gesture lock. Each method
 * forwards its arguments unchanged to the shared VerifyLauncher and holds no state of its own. The
 * methods come in pairs: an Activity version and a Fragment version. The "Land" versions route to
 * the ForPad launcher variants, and the others route to the standard ones.
 */
package com.android.dahua.verifycomponent.ability;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.dahua.verifycomponent.launcher.VerifyLauncher;
import com.velvara.ability.annotation.RegMethod;

public class VerifyComponentAbilityProvider {
   @RegMethod
   public void closeGestureLock() {
      // Closing the lock is done through VerifyLauncher.clear, with no separate disable step here.
      VerifyLauncher.getInstance().clear();
   }

   @RegMethod
   public String getGesturePswd() {
      // Returns whatever value VerifyLauncher stores, so callers get the stored gesture value
      // directly.
      return VerifyLauncher.getInstance().getVerifyValue();
   }

   @RegMethod
   public boolean isGestureLockOpen() {
      return VerifyLauncher.getInstance().isVerifyEnabled();
   }

   @RegMethod
   public void setGesturePswd(String pswd) {
      // The string is stored as given, with no check here for null or empty input.
      VerifyLauncher.getInstance().setVerifyValue(pswd);
   }

   @RegMethod
   public void startGestureSettingActivityForResult(Activity activity, boolean needOldGesturePwd, int requestCode) {
      // For gesture setting the argument order is host, needOldGesturePwd, requestCode, and it is
      // passed through in that order.
      VerifyLauncher.getInstance().startGestureSetting(activity, needOldGesturePwd, requestCode);
   }

   @RegMethod
   public void startGestureSettingActivityForResultByFragment(Fragment fragment, boolean needOldGesturePwd, int requestCode) {
      VerifyLauncher.getInstance().startGestureSetting(fragment, needOldGesturePwd, requestCode);
   }

   @RegMethod
   public void startGestureSettingActivityForResultLand(Activity appCompatActivity, boolean needOldGesturePwd, int requestCode) {
      // "Land" maps to the pad variant. The parameter is named appCompatActivity but is typed as a
      // plain Activity.
      VerifyLauncher.getInstance().startGestureSettingForPad(appCompatActivity, needOldGesturePwd, requestCode);
   }

   @RegMethod
   public void startGestureSettingActivityForResultLandByFragment(Fragment fragment, boolean needOldGesturePwd, int requestCode) {
      VerifyLauncher.getInstance().startGestureSettingForPad(fragment, needOldGesturePwd, requestCode);
   }

   @RegMethod
   public void startVerifyActivityForResult(Activity activity, int requestCode, int verifyType) {
      // For verification the order differs from gesture setting: requestCode comes before
      // verifyType.
      VerifyLauncher.getInstance().startVerifyActivity(activity, requestCode, verifyType);
   }

   @RegMethod
   public void startVerifyActivityForResultByFragment(Fragment fragment, int requestCode, int verifyType) {
      VerifyLauncher.getInstance().startVerifyActivity(fragment, requestCode, verifyType);
   }

   @RegMethod
   public void startVerifyActivityForResultLand(Activity activity, int requestCode, int verifyType) {
      VerifyLauncher.getInstance().startVerifyActivityForPad(activity, requestCode, verifyType);
   }

   @RegMethod
   public void startVerifyActivityForResultLandByFragment(Fragment fragment, int requestCode, int verifyType) {
      // Fragment-hosted pad verification, which completes the four-way split by host type and
      // layout.
      VerifyLauncher.getInstance().startVerifyActivityForPad(fragment, requestCode, verifyType);
   }
}
