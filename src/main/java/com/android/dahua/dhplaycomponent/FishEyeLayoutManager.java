/*
 * Tracks the on-screen rectangles and outlines of fish-eye sub-windows in one play window and
 * turns touches into region moves, rotations, drags and zooms. setMode stores the mount and
 * calibrate modes and picks the main row. setSourceSize, setDisplaySize and reset schedule a
 * rebuild on the Handler: it refills the nine-row table, refreshes the region polygons through the
 * PlayWindowController callback, and pushes a WinCoordinateInfo back through it. setCallback must
 * come before any of these, since the rebuild and the down, move and zoom handlers call it. Touch
 * input runs setTouchOrigin or onTouchDown, then onTouchMove, then onTouchUp, and is ignored until
 * setMode gives both modes.
 */
package com.android.dahua.dhplaycomponent;

import android.graphics.Color;
import android.os.Handler;

import com.android.dahua.dhplaycomponent.fisheye.FishEyeCalibrateMode;
import com.android.dahua.dhplaycomponent.fisheye.FishEyeMountMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.velvara.logmodule.FileLogger;

import java.util.HashMap;
import java.util.Map;

public class FishEyeLayoutManager {
    /**
     * Nine opaque colors keyed 0 to 8; buildCoordinateInfo gives key 8 to the main row and shifts
     * the other rows so they share keys 0 to 7.
     */
    private static final Map<Integer, Integer> colorMap;
    private PlayWindowController callback;
    /**
     * Region the current touch acts on: the region under the finger inside the main row, or the
     * touched row itself when it is not the main row; -1 when there is none.
     */
    private int childId;
    /**
     * Nine rows of five ints. Column 0 is the region id sent to the callback; findRegionAt tests x
     * against columns 1 and 3 and y against columns 2 and 4. reset and clear replace the array,
     * and recalculateCoordinates fills it in place.
     */
    private int[][] subWindowCoordinates;
    private boolean enableFishEye;
    /**
     * Outlines of 160 display-space points keyed by row index, built by updateFishEyeMaps and by
     * region moves; used for hit testing in original-plus modes and attached to WinCoordinateInfo.
     */
    private Map<Integer, int[][]> fishEyeMap;
    private Handler handler;
    private int height;
    private int calibrateMode;
    /**
     * Baseline for onTouchMove deltas: set by setTouchOrigin and after each move, zeroed on touch
     * up.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Row treated as the main view, derived from calibrateMode; -1 means the mode has none, and
     * then no polygons are computed or attached.
     */
    private int mainWindowIndex;
    /**
     * Mount mode. Only the wall value changes behavior: drags then use vertical distance instead
     * of horizontal.
     */
    private int mode;
    /**
     * Row hit by the last touch down, -1 between gestures; its extents normalize move deltas.
     */
    private int selectedIndex;
    private int sourceHeight;
    private int sourceWidth;
    private int touchX;
    private int touchY;
    private int width;

    static {
        colorMap = new HashMap<Integer, Integer>() {
            {
                this.put(0, Color.argb(0xFF, 37, 253, 34));
                this.put(1, Color.argb(0xFF, 21, 7, 162));
                this.put(2, Color.argb(0xFF, 238, 243, 101));
                this.put(3, Color.argb(0xFF, 148, 42, 176));
                this.put(4, Color.argb(0xFF, 77, 192, 199));
                this.put(5, Color.argb(0xFF, 104, 35, 28));
                this.put(6, Color.argb(0xFF, 93, 209, 164));
                this.put(7, Color.argb(0xFF, 16, 0, 0));
                this.put(8, Color.argb(0xFF, 170, 39, 44));
            }
        };
    }

    /**
     * The no-argument Handler uses the constructing thread's Looper, so the posted rebuilds run on
     * that thread. Modes and indexes start at -1, which keeps the touch handlers inert until
     * setMode.
     */
    public FishEyeLayoutManager() {
        this.fishEyeMap = new HashMap<Integer, int[][]>();
        this.handler = new Handler();
        this.selectedIndex = -1;
        this.childId = -1;
        this.mode = -1;
        this.calibrateMode = -1;
        this.subWindowCoordinates = new int[9][5];
        this.mainWindowIndex = -1;
        this.enableFishEye = true;
    }

    /**
     * Picks the drag code for dragWindow. A wall mount looks only at the vertical sign: 2 for
     * downward, 3 otherwise, including zero. Other mounts look only at the horizontal sign: 0 for
     * leftward, 1 otherwise.
     */
    private int getMoveType(int distanceX, int distanceY) {
        if (mode == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            if (distanceY > 0) {
                return 2;
            }
            else {
                return 3;
            }
        }
        else if (distanceX < 0) {
            return 0;
        }
        else {
            return 1;
        }
    }

    /**
     * Converts finger distance to the 0..8192 scale of the selected row. Wall mount: |dy| 100 on a
     * row with column 4 equal to 800 gives 819200/800 = 1024. Otherwise the division happens
     * before the factor 15: |dx| 50 on column 3 equal to 1000 gives 409, then 6135. The selected
     * row's extent must be non-zero.
     */
    private int getMoveScale(int distanceX, int distanceY) {
        if (selectedIndex < 0) {
            return 0;
        }
        if (mode == FishEyeMountMode.getValue(FishEyeMountMode.FISHEYEMOUNT_MODE_WALL)) {
            return 8192 * Math.abs(distanceY) / subWindowCoordinates[selectedIndex][4];
        }
        return 8192 * Math.abs(distanceX) / subWindowCoordinates[selectedIndex][3] * 15;
    }

    /**
     * Finds the region inside the main row under the point. Outside original-plus modes it scales
     * the point to 8192 across the main row (x 300 on a row starting at 100 with extent 400
     * becomes 4096) and asks hitTest about each row id except the main one, returning the first
     * hit. In original-plus modes it scans fishEyeMap keys 0 to size-1; a missing key gives null,
     * which isPointInPolygon rejects. Returns -1 on no match.
     */
    private int findWindowAt(int x, int y) {
        int i = 0;
        if (!isOriginalPlusMode()) {
            int j = 0;
            while (true) {
                if (j >= subWindowCoordinates.length) {
                    break;
                }
                else {
                    int id = subWindowCoordinates[j][0];
                    if (id != mainWindowIndex && callback.hitTest(callback.getWindowId(), id, 8192 * (x - subWindowCoordinates[mainWindowIndex][1]) / subWindowCoordinates[mainWindowIndex][3], 8192 * (y - subWindowCoordinates[mainWindowIndex][2]) / subWindowCoordinates[mainWindowIndex][4])) {
                        return id;
                    }
                }
                j++;
            }
            return -1;
        }

        for (i = 0; i < fishEyeMap.size(); i++) {
            if (this.isPointInPolygon(x, y, fishEyeMap.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only stores the modes and derives mainWindowIndex; the layout is rebuilt on the next
     * setSourceSize, reset or setDisplaySize with changed set.
     */
    public void setMode(int flag, int t) {
        mode = flag;
        calibrateMode = t;
        mainWindowIndex = mainWindowIndexForMode();
    }

    public void setSourceSize(int sourceWidth, int sourceHeight) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        // Runs after 200 ms and reads whatever sizes and modes are current at that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                recalculateCoordinates();
                if (mainWindowIndex >= 0) {
                    updateFishEyeMaps();
                }

                callback.updateCoordinates(callback.getWindowId(), buildCoordinateInfo());
            }
        }, 200);
    }

    /**
     * Rebuilds the row table for the current mode. Double panorama splits the display into two
     * halves of width/2 along the y columns: with width 1080 and height 600, row 1 becomes [1, 0,
     * 540, 600, 540]. Panorama puts the whole display in row 0. Those branches write only those
     * rows, so the other rows keep their earlier contents.
     */
    private void recalculateCoordinates() {
        if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA)) {
            subWindowCoordinates[0][0] = 0;
            subWindowCoordinates[0][1] = 0;
            subWindowCoordinates[0][2] = 0;
            subWindowCoordinates[0][3] = height;
            subWindowCoordinates[0][4] = width / 2;

            subWindowCoordinates[1][0] = 1;
            subWindowCoordinates[1][1] = 0;
            subWindowCoordinates[1][2] = width / 2;
            subWindowCoordinates[1][3] = height;
            subWindowCoordinates[1][4] = width / 2;
        }
        else if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA)) {
            subWindowCoordinates[0][0] = 0;
            subWindowCoordinates[0][1] = 0;
            subWindowCoordinates[0][2] = 0;
            subWindowCoordinates[0][3] = height;
            subWindowCoordinates[0][4] = width;
        }
        else {
            // Flag 0 selects original-plus behavior and 1 the others; the next argument is 0 only
            // for panorama plus one EPTZ. The callback writes rectangles in source pixels into the
            // table; the point output is discarded.
            callback.computeFishEyeMap(callback.getWindowId(), isOriginalPlusMode() ? 0 : 1, calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ) ? 0 : 1, width, height, new int[160][2], subWindowCoordinates);
            // Scale the regions from source resolution to display size
            for (int i = 0; i < subWindowCoordinates.length; i++) {
                // Multiplying before dividing keeps precision: with a 2048-square source and a
                // 1080 by 600 display, column 1 value 1024 becomes 1024*600/2048 = 300 and column
                // 2 value 1024 becomes 540. Source sizes must be set and non-zero.
                subWindowCoordinates[i][1] = subWindowCoordinates[i][1] * height / sourceHeight;
                subWindowCoordinates[i][2] = subWindowCoordinates[i][2] * width / sourceWidth;
                subWindowCoordinates[i][3] = subWindowCoordinates[i][3] * height / sourceHeight;
                subWindowCoordinates[i][4] = subWindowCoordinates[i][4] * width / sourceWidth;
            }
        }
    }

    /**
     * Asks the callback for the outline of each row's region id and stores it, converted to
     * display space, under that row index. Rows without positive extents are skipped and keep any
     * earlier polygon. Callers run it only when mainWindowIndex is at least 0, which convertRegion
     * needs.
     */
    private void updateFishEyeMaps() {
        for (int i = 0; i < subWindowCoordinates.length; i++) {
            if (subWindowCoordinates[i][3] <= 0 || subWindowCoordinates[i][4] <= 0) {
                continue;
            }
            int[][] outPoint = new int[160][2];
            callback.computeFishEyeMap(callback.getWindowId(), isOriginalPlusMode() ? 0 : 1, subWindowCoordinates[i][0], width, height, outPoint, new int[9][5]);
            fishEyeMap.put(i, convertRegion(outPoint));
        }
    }

    /**
     * Maps each multi-region calibrate mode to the row holding the main view; panorama plus six
     * EPTZ regions gives row 6. Plain panorama, double panorama and unknown modes give -1.
     */
    private int mainWindowIndexForMode() {
        if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ)) {
            return 1;
        }
        else if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION)) {
            return 0;
        }
        else if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION)) {
            return 0;
        }
        else if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION)) {
            return 0;
        }
        else if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION)) {
            return 6;
        }
        else if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION)) {
            return 4;
        }
        else if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION)) {
            return 0;
        }
        else if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION)) {
            return 0;
        }
        else if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION)) {
            return 4;
        }
        return -1;
    }

    public void setCallback(PlayWindowController callback) {
        this.callback = callback;
    }

    /**
     * Drops polygons, selection and the table but keeps the modes and mainWindowIndex, then
     * schedules the same delayed rebuild as setSourceSize.
     */
    public void reset() {
        fishEyeMap.clear();
        selectedIndex = -1;
        childId = -1;
        subWindowCoordinates = new int[9][5];
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recalculateCoordinates();
                if (mainWindowIndex >= 0) {
                    updateFishEyeMaps();
                }
                callback.updateCoordinates(callback.getWindowId(), buildCoordinateInfo());
            }
        }, 200);
    }

    /**
     * The first argument becomes width and the second height. With changed false the values wait
     * for the next rebuild; with changed true the rebuild is posted without the 200 ms delay.
     */
    public void setDisplaySize(int left, int top, boolean changed) {
        width = left;
        height = top;
        if (changed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    recalculateCoordinates();
                    if (mainWindowIndex >= 0) {
                        updateFishEyeMaps();
                    }
                    callback.updateCoordinates(callback.getWindowId(), buildCoordinateInfo());
                }
            });
        }
    }

    /**
     * Packs the current state for drawing. With no main row, row i gets color i; otherwise the
     * main row gets color 8 and later rows shift down one, so with main row 4, rows 0-3 take 0-3,
     * row 4 takes 8 and rows 5-8 take 4-7. selectMainWindow is also true when both indexes are -1.
     */
    private WinCoordinateInfo buildCoordinateInfo() {
        WinCoordinateInfo coordinateInfo = new WinCoordinateInfo();
        coordinateInfo.setChildID(childId);
        coordinateInfo.setSelectMainWindow(selectedIndex == mainWindowIndex);
        Map<Integer, Integer> colorMaps = new HashMap<Integer, Integer>();
        for (int i = 0; i < subWindowCoordinates.length; i++) {
            if (mainWindowIndex == -1) {
                colorMaps.put(i, colorMap.get(i));
            }
            else if (i == mainWindowIndex) {
                colorMaps.put(i, colorMap.get(8));
            }
            else if (i < mainWindowIndex) {
                colorMaps.put(i, colorMap.get(i));
            }
            else {
                colorMaps.put(i, colorMap.get(i - 1));
            }
        }

        coordinateInfo.setColorIDMap(colorMaps);
        coordinateInfo.setSubWinCoordinateMap(subWindowCoordinates);
        coordinateInfo.setMainWinID(mainWindowIndex);
        if (mainWindowIndex >= 0 && enableFishEye) {
            coordinateInfo.setFishEyeCoordinate(fishEyeMap);
        }
        return coordinateInfo;
    }

    /**
     * True for the four original-plus EPTZ modes; this selects flag 0 in callback calls, polygon
     * hit testing in findWindowAt and rotation in onTouchMove.
     */
    private boolean isOriginalPlusMode() {
        return calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION) || calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION) || calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION) || calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION);
    }

    /**
     * Unlike reset, it also drops mainWindowIndex and pushes the empty layout at once with no
     * rebuild; mainWindowIndex comes back only through setMode.
     */
    public void clear() {
        fishEyeMap.clear();
        selectedIndex = -1;
        mainWindowIndex = -1;
        childId = -1;
        subWindowCoordinates = new int[9][5];
        callback.updateCoordinates(callback.getWindowId(), buildCoordinateInfo());
    }

    /**
     * A touch on the main row picks the region under the finger inside it, a touch on another row
     * makes that row the child, and a touch outside all rows leaves childId -1.
     */
    public void onTouchDown(int x, int y) {
        if (mode == -1 || calibrateMode == -1) {
            return;
        }
        touchX = x;
        touchY = y;
        selectedIndex = findRegionAt(x, y);
        if (selectedIndex == mainWindowIndex && mainWindowIndex >= 0) {
            childId = findWindowAt(touchX, touchY);
        }
        else {
            childId = selectedIndex;
        }
        callback.updateCoordinates(callback.getWindowId(), buildCoordinateInfo());
    }

    public void onTouchMove(int x, int y) {
        if (mode == -1 || calibrateMode == -1) {
            return;
        }
        // Deltas are measured from the previous move or setTouchOrigin, not from the down point
        // kept in touchX and touchY.
        int dx = x - lastTouchX;
        int dy = y - lastTouchY;
        FileLogger.debug("26499", "doUserTouchMoving offsetX: " + dx + " offsetY: " + dy);
        // A child region moves by the delta normalized to the selected row: dx 20 on column 3
        // equal to 400 sends 409. The callback returns the new outline, stored under childId.
        if (childId >= 0 && mainWindowIndex >= 0) {
            int[][] outPoint = new int[160][2];
            callback.moveRegion(callback.getWindowId(), isOriginalPlusMode() ? 0 : 1, childId, 8192 * dx / subWindowCoordinates[selectedIndex][3], 8192 * dy / subWindowCoordinates[selectedIndex][4], outPoint);
            fishEyeMap.put(childId, convertRegion(outPoint));
            callback.updateCoordinates(callback.getWindowId(), buildCoordinateInfo());
        }
        else if (isOriginalPlusMode()) {
            callback.rotateWindow(callback.getWindowId(), findAngle(lastTouchX, lastTouchY, x, y), mainWindowIndex, new int[160][2]);
            if (mainWindowIndex >= 0) {
                updateFishEyeMaps();
            }
            callback.updateCoordinates(callback.getWindowId(), buildCoordinateInfo());
        }
        else {
            // Double panorama drags both halves by the same amount; neither this branch nor the
            // panorama branch pushes coordinates.
            if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA)) {
                callback.dragWindow(callback.getWindowId(), getMoveType(dx, dy), getMoveScale(dx, dy), 0, new int[160][2]);
                callback.dragWindow(callback.getWindowId(), this.getMoveType(dx, dy), getMoveScale(dx, dy), 1, new int[160][2]);
            }
            else if (calibrateMode == FishEyeCalibrateMode.getValue(FishEyeCalibrateMode.FISHEYECALIBRATE_MODE_PANORAMA)) {
                callback.dragWindow(callback.getWindowId(), getMoveType(dx, dy), getMoveScale(dx, dy), selectedIndex, new int[160][2]);
            }
            else {
                callback.dragWindow(callback.getWindowId(), getMoveType(dx, dy), getMoveScale(dx, dy), mainWindowIndex, new int[160][2]);
                if (mainWindowIndex >= 0) {
                    updateFishEyeMaps();
                }
                callback.updateCoordinates(callback.getWindowId(), buildCoordinateInfo());
            }
        }
        // Stored last so the next move measures from this point.
        lastTouchX = x;
        lastTouchY = y;
    }

    /**
     * Returns the first row whose rectangle strictly contains the point; edges and zero-size rows
     * never match. With row 1 = [1, 0, 540, 600, 540], point (300, 700) passes 0 < 300 < 600 and
     * 540 < 700 < 1080, giving 1.
     */
    public int findRegionAt(int x, int y) {
        for (int i = 0; i < subWindowCoordinates.length; i++) {
            if (x > subWindowCoordinates[i][1] && x < subWindowCoordinates[i][1] + subWindowCoordinates[i][3] && y > subWindowCoordinates[i][2] && y < subWindowCoordinates[i][2] + subWindowCoordinates[i][4]) {
                return i;
            }
        }
        return -1;
    }

    // Maps points normalized to 0..8192 into the main window's display coordinates
    private int[][] convertRegion(int[][] region) {
        // Needs mainWindowIndex of at least 0. The result always has 160 points, and entries past
        // region.length stay (0, 0). A main row starting at (100, 50) with extents 400 and 300
        // maps (4096, 8192) to (300, 350).
        int[][] outRegion = new int[160][2];
        for (int i = 0; i < region.length; i++) {
            outRegion[i][0] = subWindowCoordinates[mainWindowIndex][1] + subWindowCoordinates[mainWindowIndex][3] * region[i][0] / 8192;
            outRegion[i][1] = subWindowCoordinates[mainWindowIndex][2] + subWindowCoordinates[mainWindowIndex][4] * region[i][1] / 8192;
        }
        return outRegion;
    }

    /**
     * Sets the baseline for the first onTouchMove; ignored until setMode gives both modes.
     */
    public void setTouchOrigin(int x, int y) {
        if (mode == -1 || calibrateMode == -1) {
            return;
        }
        lastTouchX = x;
        lastTouchY = y;
    }

    /**
     * Returns the signed angle between the two touches around the selected row's center, in
     * degrees times 128: 90 degrees gives 11520. The sign follows the cross product. A touch on
     * the center makes acos NaN, which casts to 0. No selected row gives 0.
     */
    private int findAngle(int x1, int y1, int x2, int y2) {
        if (selectedIndex < 0) {
            return 0;
        }
        int centerX = subWindowCoordinates[selectedIndex][1] + subWindowCoordinates[selectedIndex][3] / 2;
        int centerY = subWindowCoordinates[selectedIndex][2] + subWindowCoordinates[selectedIndex][4] / 2;
        int dx1 = x1 - centerX;
        int dy1 = y1 - centerY;
        int dx2 = x2 - centerX;
        int dy2 = y2 - centerY;
        double c = Math.acos(((double) dx1 * dx2 + (double) dy1 * dy2) / (Math.sqrt((double) dx1 * dx1 + (double) dy1 * dy1) * Math.sqrt((double) dx2 * dx2 + (double) dy2 * dy2))) * 180 / 3.141592653589793;
        if (dx1 * dy2 - dy1 * dx2 > 0) {
            return (int) (128 * c);
        }
        return (int) (-128 * c);
    }

    /**
     * Needs a child region from the current touch. A scale above 1.0 sends 0 and anything else 1,
     * with a fixed 4 as the next argument; polygons are then refreshed and pushed.
     */
    public void onZoom(float scale) {
        if (mode == -1 || calibrateMode == -1 || childId < 0) {
            return;
        }
        callback.zoomWindow(callback.getWindowId(), scale > 1.00f ? 0 : 1, 4, childId, new int[160][2]);
        if (mainWindowIndex >= 0) {
            updateFishEyeMaps();
        }
        callback.updateCoordinates(callback.getWindowId(), buildCoordinateInfo());
    }

    /**
     * Clears the gesture state but pushes nothing, so the last drawn selection stays until the
     * next update.
     */
    public void onTouchUp(int x, int y) {
        if (mode == -1 || calibrateMode == -1) {
            return;
        }
        lastTouchX = 0;
        lastTouchY = 0;
        selectedIndex = -1;
        childId = -1;
    }

    /**
     * Even-odd ray test: counts edges, including the closing edge from the last point to the
     * first, that cross the horizontal line through y to the left of x. The half-open y test
     * counts a shared vertex once, and horizontal edges are skipped. For the square
     * (0,0),(10,0),(10,10),(0,10) and point (5,5), only the left edge crosses, at x 0 < 5, so the
     * count of 1 is odd and the point is inside.
     */
    public boolean isPointInPolygon(int x, int y, int[][] polygon) {
        if (polygon == null || polygon.length == 0) {
            return false;
        }
        int pointCount = polygon.length;
        if (pointCount < 3) {
            return false;
        }

        int count = 0;
        double currentX;
        double currentY;
        double nextX;
        double nextY;
        for (int i = 0; i < pointCount; i++) {
            if (i == pointCount - 1) {
                currentX = polygon[i][0];
                currentY = polygon[i][1];
                nextX = polygon[0][0];
                nextY = polygon[0][1];
            }
            else {
                currentX = polygon[i][0];
                currentY = polygon[i][1];
                nextX = polygon[i + 1][0];
                nextY = polygon[i + 1][1];
            }
            if ((y >= currentY && y < nextY || y >= nextY && y < currentY) && Math.abs(currentY - nextY) > 0.000000) {
                if ((currentX - (currentX - nextX) * (currentY - y) / (currentY - nextY)) < x) {
                    count++;
                }
            }
        }
        return count % 2 != 0;
    }
}
