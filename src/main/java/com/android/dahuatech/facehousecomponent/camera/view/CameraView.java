package com.android.dahuatech.facehousecomponent.camera.view;

import android.graphics.Bitmap;

/**
 * The view side of the camera state machine.
 */
public interface CameraView {
    void resetState(int type);

    void confirmState(int type);

    void showPicture(Bitmap bitmap, boolean isVertical);

    boolean handlerFocus(float x, float y);
}
