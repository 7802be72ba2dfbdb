/*
 * Holds the integer IDs of the AppBaseTheme and AppTheme styles; the private constructor blocks
 * instantiation.
 */
package com.mm.dss.webservice;

public final class R$style {
  public static final int AppBaseTheme = 0x7f110007;

  public static final int AppTheme = 0x7f110009;

  private R$style() {
  }
}
