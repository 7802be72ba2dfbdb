/*
 * Holds int id constants for three array resources, with no way to instantiate the class.
 */
package com.android.dahua.dhplaymodule;

public final class R$array {
   public static final int CrashType = 2130903040;
   public static final int mutiple_list = 2130903041;
   public static final int weeks = 2130903056;

   private R$array() {
   }
}
