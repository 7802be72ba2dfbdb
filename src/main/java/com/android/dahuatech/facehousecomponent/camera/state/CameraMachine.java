/*
 * Keeps the capture screen in one of two states, previewing or browsing a picture just taken. The
 * browsing flag blocks capture, focus, zoom and lens switching while a picture is shown. It is set
 * only when the picture arrives and is cleared by confirm or cancel. Camera work goes to the
 * CameraInterface singleton and display changes to the CameraView.
 */
package com.android.dahuatech.facehousecomponent.camera.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.android.dahuatech.facehousecomponent.camera.CameraInterface;
import com.android.dahuatech.facehousecomponent.camera.JCameraView;
import com.android.dahuatech.facehousecomponent.camera.view.CameraView;

/**
 * Two states: previewing, and browsing a picture just taken. A capture moves from the first to the
 * second; confirm or cancel goes back.
 */
public class CameraMachine {
    private final CameraView view;
    private boolean browsing = false;

    public CameraMachine(Context context, CameraView view) {
        this.view = view;
    }

    public void start(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
    }

    public void capture() {
        if (browsing) {
            return;
        }
        CameraInterface.getInstance().takePicture(new CameraInterface.TakePictureCallback() {
            @Override
            public void captureResult(Bitmap bitmap, boolean isVertical) {
                browsing = true;
                view.showPicture(bitmap, isVertical);
            }
        });
    }

    public void confirm() {
        browsing = false;
        view.confirmState(JCameraView.TYPE_PICTURE);
    }

    /**
     * The preview stopped with the capture, so it is restarted before the view drops the shown
     * picture.
     */
    public void cancel(SurfaceHolder holder, float screenProp) {
        browsing = false;
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
        view.resetState(JCameraView.TYPE_PICTURE);
    }

    public void focus(float x, float y, CameraInterface.FocusCallback callback) {
        // The view decides whether the touch point may focus; only then is the camera asked to
        // focus.
        if (!browsing && view.handlerFocus(x, y)) {
            CameraInterface.getInstance().handleFocus(callback);
        }
    }

    public void zoom(float zoom, int type) {
        if (!browsing) {
            CameraInterface.getInstance().setZoom(zoom);
        }
    }

    /**
     * Allowed while browsing too; the mode takes effect at the next preview start, for example
     * after cancel.
     */
    public void flash(String mode) {
        CameraInterface.getInstance().setFlashMode(mode);
    }

    public void switchCamera(SurfaceHolder holder, float screenProp) {
        if (!browsing) {
            CameraInterface.getInstance().switchCamera(holder, screenProp);
        }
    }
}
