/*
 * Event that pairs a chosen channel point with a device id, posted on the event bus when a channel
 * selection is resolved.
 */
package com.android.dahua.map.event;

import com.android.business.entity.emap.EMapChannelPoint;

public class ChannelPointEvent {
  private EMapChannelPoint point;

  public ChannelPointEvent(EMapChannelPoint point, String deviceId) {
    this.point = point;
    this.deviceId = deviceId;
  }

  public EMapChannelPoint getPoint() {
    return point;
  }

  public String getDeviceId() {
    return deviceId;
  }

  private String deviceId;
}
