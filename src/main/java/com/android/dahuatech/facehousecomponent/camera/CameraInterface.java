/*
 * Drives one shared device camera through a lazily created singleton. The lens comes from
 * mSelectedCamera; doOpenCamera must run before doStartPreview, which does nothing while no camera
 * is open. isPreviewing keeps the preview from being started or stopped twice, and a capture
 * clears it because the preview stops after a picture is taken. The flash mode is only stored and
 * is applied at the next preview start. switchCamera releases the camera and reopens it on the
 * other lens.
 */
package com.android.dahuatech.facehousecomponent.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.velvara.logmodule.FileLogger;

import java.io.IOException;

/**
 * The device camera (android.hardware.Camera): opens the selected lens, runs the preview on the
 * view's surface, takes pictures, focuses, zooms and switches between the back and front lens.
 */
public class CameraInterface {
    private static final String TAG = "CameraInterface";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * object.
     */
    private static volatile CameraInterface mInstance;

    private Camera mCamera;
    /**
     * The lens that the next doOpenCamera opens; switchCamera flips it between back and front.
     */
    private int mSelectedCamera = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean isPreviewing = false;
    /**
     * Applied only when a preview starts, and only if the camera lists it among its supported
     * modes.
     */
    private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF;

    public interface CameraOpenOverCallback {
        void cameraHasOpened();
    }

    public interface FocusCallback {
        void focusSuccess();
    }

    public interface TakePictureCallback {
        void captureResult(Bitmap bitmap, boolean isVertical);
    }

    public static CameraInterface getInstance() {
        if (mInstance == null) {
            synchronized (CameraInterface.class) {
                if (mInstance == null) {
                    mInstance = new CameraInterface();
                }
            }
        }
        return mInstance;
    }

    /**
     * Keeps a camera that is already open. If opening fails, it logs and returns without calling
     * the callback, so a caller waiting for it hears nothing.
     */
    public void doOpenCamera(CameraOpenOverCallback callback) {
        if (mCamera == null) {
            try {
                mCamera = Camera.open(mSelectedCamera);
            } catch (RuntimeException e) {
                FileLogger.error(TAG, "open camera failed: " + e);
                return;
            }
        }
        if (callback != null) {
            callback.cameraHasOpened();
        }
    }

    public void doStartPreview(SurfaceHolder holder, float screenProp) {
        // Without a camera, or with a preview already running, this call is a no-op.
        if (mCamera == null || isPreviewing) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mFlashMode)) {
                parameters.setFlashMode(mFlashMode);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(holder);
            // Turns the preview by 90 degrees so the sideways sensor image shows upright on a
            // portrait screen.
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
            isPreviewing = true;
        } catch (IOException | RuntimeException e) {
            // On failure isPreviewing stays false, so a later call may try again.
            FileLogger.error(TAG, "start preview failed: " + e);
        }
    }

    public void doStopPreview() {
        if (mCamera != null && isPreviewing) {
            mCamera.stopPreview();
            isPreviewing = false;
        }
    }

    /**
     * Removes the preview callback before releasing the camera. The flag is reset even when no
     * camera is open.
     */
    public void doDestroyCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        isPreviewing = false;
    }

    public void isPreview(boolean preview) {
        isPreviewing = preview;
    }

    public void takePicture(final TakePictureCallback callback) {
        if (mCamera == null) {
            return;
        }
        // Read at call time, so the rotation matches the lens that took the picture even if the
        // lens changes before the callback.
        final boolean front = mSelectedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The camera stops its preview after a capture, so the flag is cleared to let
                // doStartPreview run again.
                isPreviewing = false;
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null || callback == null) {
                    return;
                }
                // The sensor lies sideways: turn the picture upright, and mirror the front lens.
                Matrix matrix = new Matrix();
                matrix.setRotate(front ? 270 : 90);
                if (front) {
                    matrix.postScale(-1, 1);
                }
                // Rotating by 90 or 270 degrees swaps the sides: a 1920×1080 shot becomes
                // 1080×1920, which is why the result is reported as vertical.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                callback.captureResult(bitmap, true);
            }
        });
    }

    public void switchCamera(SurfaceHolder holder, float screenProp) {
        mSelectedCamera = mSelectedCamera == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // If reopening fails, mCamera stays null and the preview start that follows does nothing.
        doDestroyCamera();
        doOpenCamera(null);
        doStartPreview(holder, screenProp);
    }

    public void handleFocus(final FocusCallback callback) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // Only a successful focus is reported; a failed focus is silent.
                    if (success && callback != null) {
                        callback.focusSuccess();
                    }
                }
            });
        } catch (RuntimeException e) {
            FileLogger.error(TAG, "focus failed: " + e);
        }
    }

    public void setZoom(float zoom) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        // Moves one zoom step whatever the size of zoom, and clamps the result to 0…max. At level
        // 0 a negative value stays at 0, and a zoom of 0 counts as a step down.
        int value = Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + (zoom > 0 ? 1 : -1)));
        parameters.setZoom(value);
        mCamera.setParameters(parameters);
    }

    public void setFlashMode(String flashMode) {
        mFlashMode = flashMode;
    }
}
