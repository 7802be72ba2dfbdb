/*
 * Holds the integer ID of the app_name string resource; the private constructor blocks
 * instantiation.
 */
package com.mm.dss.webservice;

public final class R$string {
  public static final int app_name = 0x7f1000f0;

  private R$string() {
  }
}
