package com.android.dahuatech.facehousecomponent.camera.listener;

import android.graphics.Bitmap;

/**
 * What JCameraView reports to its host: a confirmed picture, and the taps on capture and on
 * cancelling the crop.
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void onCropPicCancelButtonClick();

    void onTakePhotoButtonClick();
}
