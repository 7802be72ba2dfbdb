/*
 * Event asking for a reload; only restart set to true triggers one.
 */
package com.android.dahua.map.event;

public class ReloadEvent {
  private boolean restart;

  public ReloadEvent(boolean restart) {
    this.restart = restart;
  }

  public boolean getRestart() {
    return restart;
  }
}
