// Stand-in for the play SDK: keeps window and camera state and calls back, no video.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/** Playback of a local recording file. */
public class FileCamera extends Camera {
    private final FileCameraParam param;

    public FileCamera(FileCameraParam param) {
        this.param = param;
    }

    public FileCameraParam getFileCameraParam() {
        return param;
    }

    @Override
    public boolean canOpen() {
        return param.getFilePath() != null && new java.io.File(param.getFilePath()).isFile();
    }

    /** A recording written by the play window holds its length in seconds. */
    @Override
    public int endTime() {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(new java.io.File(param.getFilePath()).toPath());
            return Integer.parseInt(new String(bytes, "UTF-8").trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
