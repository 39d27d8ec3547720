/*
 * Owns one shared device camera and routes its preview frames and autofocus results to Handlers.
 * init creates the instance. openDriver opens and configures the camera through
 * CameraConfigurationManager, and startPreview starts frames. requestPreviewFrame and
 * requestAutoFocus then attach the callbacks to a target Handler, while stopPreview detaches them
 * and closeDriver releases the camera. getFramingRect sizes the on-screen scan window,
 * getFramingRectInPreview maps it into preview pixels, and buildLuminanceSource wraps raw frame
 * bytes.
 */
package com.uuzuche.lib_zxing.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
  	private static final String TAG = CameraManager.class.getSimpleName();
  
  static final int sdkVersion;
  
  public static int previewWidth = -1;
  public static int previewHeight = -1;
  public static int previewOrientation = -1;
  
  private static CameraManager instance;
  private final Context context;
  private Camera camera;
  private boolean initialized;
  private boolean previewing;
  private final boolean useOneShotPreview;
  private Rect framingRect;
  private Rect framingRectInPreview;
  
  static {
      // A non-numeric SDK string falls back to 10000, so sdkVersion is always assigned.
      int version;
      try {
          version = Integer.parseInt(Build.VERSION.SDK);
      } catch (NumberFormatException e) {
          version = 10000;
      }
      sdkVersion = version;
  }
  
  private final CameraConfigurationManager configManager;
  private final PreviewCallback previewCallback;
  private final AutoFocusCallback autoFocusCallback;

  private CameraManager(Context context) {
      this.context = context;
      this.configManager = new CameraConfigurationManager(context);
      // Parses the SDK string directly rather than reading sdkVersion; above CUPCAKE the preview
      // callback is registered for one frame at a time.
      this.useOneShotPreview = Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.CUPCAKE;
      this.previewCallback = new PreviewCallback(this.configManager, this.useOneShotPreview);
      this.autoFocusCallback = new AutoFocusCallback();
  }
  
  public static CameraManager getInstance() {
      return instance;
  }
  
  /**
   * Only the first call creates the instance, so later calls with another Context are ignored and
   * getInstance returns null before any call.
   */
  public static void init(Context context) {
      if(instance == null) {
          instance = new CameraManager(context);
      }

  }
  
  public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
      // This call only fills the cache, because the source always spans the full width by height
      // frame.
      this.getFramingRectInPreview();
      int previewFormat = this.configManager.getPreviewFormat();
      String previewFormatString = this.configManager.getPreviewFormatString();
      PlanarYUVLuminanceSource source;
      // NV16 and NV21 are accepted directly, and any other format passes only when its string is
      // yuv420p; otherwise IllegalArgumentException is thrown.
      switch(previewFormat) {
          case ImageFormat.NV16:
          case ImageFormat.NV21:
              source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
              break;
          default:
              if("yuv420p".equals(previewFormatString)) {
                  source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
              } else {
                  throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + '/' + previewFormatString);
              }
      }

      return source;
  }

  
  public void requestPreviewFrame(Handler handler, int message) {
      Camera theCamera = this.camera;
      // Does nothing unless a camera is open and previewing, and in one-shot mode this must be
      // called again for each frame.
      if(theCamera != null && this.previewing) {
          this.previewCallback.setHandler(handler, message);
          if(this.useOneShotPreview) {
              theCamera.setOneShotPreviewCallback(this.previewCallback);
          } else {
              theCamera.setPreviewCallback(this.previewCallback);
          }
      }

  }
  
  public void openDriver(SurfaceHolder holder) throws IOException {
      Camera mCamera = this.camera;
      // Opens only when no camera is held; camera parameters are read once per manager, but
      // desired parameters are reapplied on each open.
      if(mCamera == null) {
          mCamera = Camera.open();
          // Camera.open returns null when the device has no back-facing camera.
          if(mCamera == null) {
              throw new IOException();
          }
          this.camera = mCamera;
          mCamera.setPreviewDisplay(holder);
          if(!this.initialized) {
              this.initialized = true;
              this.configManager.initFromCameraParameters(mCamera);
          }

          this.configManager.setDesiredCameraParameters(mCamera);
          FlashlightManager.enableFlashlight();
      }

  }
  
  public void setPreviewing(boolean isPreview) {
      previewing = isPreview;
  }

  public void closeDriver() {
      if(this.camera != null) {
          FlashlightManager.disableFlashlight();
          this.camera.release();
          this.camera = null;
      }

  }
  
  public void requestAutoFocus(Handler handler, int message) {
      Camera theCamera = this.camera;
      if(theCamera != null && this.previewing) {
          this.autoFocusCallback.setHandler(handler, message);
          theCamera.autoFocus(this.autoFocusCallback);
      }

  }
  
  public void startPreview() {
      Camera theCamera = this.camera;
      if(theCamera != null && !this.previewing) {
          theCamera.startPreview();
          this.previewing = true;
      }

  }

  public void stopPreview() {
      Camera theCamera = this.camera;
      if(theCamera != null && this.previewing) {
          // Only the repeating callback stays registered, so only it is cleared before stopping,
          // and then both callbacks lose their handlers.
          if(!this.useOneShotPreview) {
              theCamera.setPreviewCallback(null);
          }

          theCamera.stopPreview();
          this.previewCallback.setHandler(null, 0);
          this.autoFocusCallback.setHandler(null, 0);
          this.previewing = false;
      }

  }
  
  public Rect getFramingRect() {
      // The window is 60% of the display width and 90% of that height, centred horizontally with a
      // third of the spare height above it; e.g. 1080x1920 gives 648x583 at left 216, top 445.
      // Returns null when no camera is open or an exception occurs.
      Rect result = null;

      try {
          Point screenResolution = this.configManager.getScreenResolution();
          if(this.camera != null) {
              int width = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.6);
              int height = (int)(width * 0.9);

              int leftOffset = (screenResolution.x - width) / 2;
              int topOffset = (screenResolution.y - height) / 3;
              this.framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
              result = this.framingRect;
          }
      } catch (Exception e) {
          e.printStackTrace();
      }

      return result;
  }
  
  public Rect getFramingRectInPreview() {
      // Cached after the first call, with screen x scaled by camera height and screen y by camera
      // width because the axes are swapped; e.g. camera 1280x720 with screen 1080x1920 turns left
      // 216 into 144 and top 445 into 296.
      if(this.framingRectInPreview == null) {
          Rect framingRect = new Rect(this.getFramingRect());
          Point cameraResolution = this.configManager.getCameraResolution();
          Point screenResolution = this.configManager.getScreenResolution();
          framingRect.left = framingRect.left * cameraResolution.y / screenResolution.x;
          framingRect.right = framingRect.right * cameraResolution.y / screenResolution.x;
          framingRect.top = framingRect.top * cameraResolution.x / screenResolution.y;
          framingRect.bottom = framingRect.bottom * cameraResolution.x / screenResolution.y;
          this.framingRectInPreview = framingRect;
      }

      return this.framingRectInPreview;
  }
  
  public Camera getCamera() {
      return this.camera;
  }
  
  public boolean isPreviewing() {
      return this.previewing;
  }
  
  public boolean isUseOneShotPreview() {
      return this.useOneShotPreview;
  }
  
  public PreviewCallback getPreviewCallback() {
      return this.previewCallback;
  }
  
  public AutoFocusCallback getAutoFocusCallback() {
      return this.autoFocusCallback;
  }

}
