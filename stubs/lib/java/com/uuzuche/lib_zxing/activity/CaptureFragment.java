/*
 * Stand-in for the lib_zxing QR library (com.uuzuche.lib_zxing), which no registry here serves:
 * the scanning screen. It shows the layout given through CodeUtils.setFragmentArgs; when that
 * layout holds a SurfaceView, it opens the camera (the first commit's CameraManager) on it and
 * decodes preview frames with zxing core until one holds a code, which goes to the AnalyzeCallback.
 * A ViewfinderView in the layout marks where to hold the code. Without a camera it only shows the
 * layout.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.uuzuche.lib_zxing.view.ViewfinderView;

import java.io.IOException;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    private static final int MSG_FRAME = 1;
    private static final int MSG_DECODE = 2;
    private static final int MSG_DECODED = 3;
    private static final int MSG_RETRY = 4;
    private static final int MSG_FOCUS = 5;

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    // Camera callbacks and decode results arrive here, on the main thread.
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            CameraManager cameraManager = CameraManager.getInstance();
            if (!cameraManager.isPreviewing()) {
                return;
            }
            switch (msg.what) {
                case MSG_FRAME:
                    LuminanceSource source = cameraManager.buildLuminanceSource((byte[]) msg.obj, msg.arg1, msg.arg2);
                    decodeHandler.obtainMessage(MSG_DECODE, source).sendToTarget();
                    break;
                case MSG_RETRY:
                    cameraManager.requestPreviewFrame(handler, MSG_FRAME);
                    break;
                case MSG_FOCUS:
                    cameraManager.requestAutoFocus(handler, MSG_FOCUS);
                    break;
                case MSG_DECODED:
                    if (analyzeCallback != null) {
                        Object[] decoded = (Object[]) msg.obj;
                        // onAnalyzeFailed is never called here; the library calls it when the
                        // decoded text is empty, and it beeps and vibrates before either callback,
                        // which this stub does not.
                        analyzeCallback.onAnalyzeSuccess((Bitmap) decoded[0], (String) decoded[1]);
                    }
                    break;
            }
        }
    };

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getActivity().getApplicationContext());
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            private final MultiFormatReader reader = new MultiFormatReader();

            @Override
            public void handleMessage(Message msg) {
                LuminanceSource source = (LuminanceSource) msg.obj;
                try {
                    Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    handler.obtainMessage(MSG_DECODED, new Object[]{toBitmap(source), result.getText()}).sendToTarget();
                } catch (ReaderException e) {
                    handler.sendEmptyMessage(MSG_RETRY);
                } finally {
                    reader.reset();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without setFragmentArgs, getArguments() is null and this throws; the library falls back
        // to its own capture layout.
        View view = inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
        // These views are found by type here, while the library looks them up by its own view ids.
        surfaceView = find(view, SurfaceView.class);
        viewfinderView = find(view, ViewfinderView.class);
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasSurface) {
            startCamera(surfaceView.getHolder());
        }
    }

    @Override
    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        CameraManager.getInstance().stopPreview();
        CameraManager.getInstance().closeDriver();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        decodeThread.quit();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (isResumed()) {
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void startCamera(SurfaceHolder holder) {
        CameraManager cameraManager = CameraManager.getInstance();
        try {
            cameraManager.openDriver(holder);
        } catch (IOException | RuntimeException e) {
            // no camera, or no leave to use it: the layout stays as it is
            return;
        }
        cameraManager.startPreview();
        if (viewfinderView != null) {
            viewfinderView.invalidate();
        }
        cameraManager.requestPreviewFrame(handler, MSG_FRAME);
        cameraManager.requestAutoFocus(handler, MSG_FOCUS);
    }

    // The first view of the given type in the tree, or null.
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // The decoded frame in grey, for the callback.
    private static Bitmap toBitmap(LuminanceSource source) {
        int width = source.getWidth();
        int height = source.getHeight();
        byte[] matrix = source.getMatrix();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | (matrix[i] & 0xFF) * 0x010101;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
