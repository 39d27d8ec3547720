/*
 * Stand-in for the lib_zxing QR library (com.uuzuche.lib_zxing), which no registry here serves:
 * when a focus pass ends, tells the handler set with setHandler a little later, so that it can
 * ask for the next one.
 */
package com.uuzuche.lib_zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Each setHandler call yields at most one delayed message; later focus results are dropped until
 * the next call.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private Handler autoFocusHandler;
    private int autoFocusMessage;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (autoFocusHandler != null) {
            autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
            autoFocusHandler = null;
        }
    }
}
