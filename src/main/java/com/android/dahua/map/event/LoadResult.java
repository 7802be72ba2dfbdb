/*
 * Holds the result of one region load: a success flag, an optional list of points and a channel
 * count.
 */
package com.android.dahua.map.event;

import com.android.business.entity.emap.EMapPoint;

import java.util.List;

public class LoadResult {
  private boolean success;
  /**
   * The constructor does not set this, so it stays 0 until setCount is called.
   */
  private int count;
  private List<EMapPoint> points;

  public LoadResult(boolean success, List<EMapPoint> points) {
    this.success = success;
    this.points = points;
  }

  public int getCount() {
    return count;
  }

  public List<EMapPoint> getPoints() {
    return points;
  }

  public boolean getSuccess() {
    return success;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
