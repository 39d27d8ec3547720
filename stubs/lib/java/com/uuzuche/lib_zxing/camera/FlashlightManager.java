/*
 * Stand-in for the lib_zxing QR library (com.uuzuche.lib_zxing), which no registry here serves:
 * CameraManager calls it when the camera opens and before it is released. The torch is switched
 * through the camera's parameters by CodeUtils.isLightEnable, is off when the camera opens and goes
 * off when the camera is released, so there is nothing left for these to do.
 */
package com.uuzuche.lib_zxing.camera;

/**
 * Both methods are empty here, where the library switches the flashlight through Android's hidden
 * hardware service.
 */
final class FlashlightManager {

    private FlashlightManager() {
    }

    static void enableFlashlight() {
    }

    static void disableFlashlight() {
    }
}
