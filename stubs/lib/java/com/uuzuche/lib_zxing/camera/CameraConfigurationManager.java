/*
 * Stand-in for the lib_zxing QR library (com.uuzuche.lib_zxing), which no registry here serves:
 * the camera settings the first commit's CameraManager reads. The camera keeps its own preview
 * size and format; its picture is turned upright for the portrait screen.
 */
package com.uuzuche.lib_zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

/**
 * Unlike the library, which picks the supported preview size nearest the screen and sets it along
 * with flash and zoom, this keeps the camera's own size and only rotates the picture.
 */
final class CameraConfigurationManager {

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;
    private int previewFormat;
    private String previewFormatString;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        previewFormatString = parameters.get("preview-format");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        Camera.Size size = parameters.getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
    }

    void setDesiredCameraParameters(Camera camera) {
        camera.setDisplayOrientation(90);
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    int getPreviewFormat() {
        return previewFormat;
    }

    String getPreviewFormatString() {
        return previewFormatString;
    }
}
