/*
 * Holds the integer identifier of one array resource for Android lookup.
 */
package com.talberel.padgrouptreecomponent;

public final class R$array {
  public static final int CrashType = 0x7f030000;

  private R$array() {}
}
