/*
 * Holds the integer ID of the ic_launcher drawable resource; the private constructor blocks
 * instantiation.
 */
package com.mm.dss.webservice;

public final class R$drawable {
  public static final int ic_launcher = 0x7f0800e9;

  private R$drawable() {
  }
}
