// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

import java.util.Map;

/** Sub-window layout of a fish-eye window. */
public class WinCoordinateInfo {
    public void setMainWinID(int id) { }
    public void setChildID(int id) { }
    public void setSelectMainWindow(boolean select) { }
    public void setSubWinCoordinateMap(int[][] map) { }
    public void setFishEyeCoordinate(Map<Integer, int[][]> coordinate) { }
    public void setColorIDMap(Map<Integer, Integer> colors) { }
}
