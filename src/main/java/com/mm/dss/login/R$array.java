/*
 * Holds a single integer resource identifier, for an array named CrashType.
 */
package com.mm.dss.login;

public final class R$array {
  public static final int CrashType = 0x7f030000;

  private R$array() {}
}
