/*
 * Holds the integer ID of the CrashType array resource.
 */
package com.talberel.videotalkcomponent;

public final class R$array {
  public static final int CrashType = 0x7f030000;

  private R$array() {
  }
}
