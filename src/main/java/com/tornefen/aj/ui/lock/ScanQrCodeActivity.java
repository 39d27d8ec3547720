/*
 * Hosts a zxing CaptureFragment for live QR scanning and returns the decoded text to the caller as
 * an activity result. initData builds the fragment with a custom camera layout, attaches
 * captureCallback and swaps the fragment into the container, then wires the title bar and the
 * torch toggle. The title bar's right box opens an image picker with request code 2, and
 * onActivityResult decodes the chosen picture into the same result extras. Both live scan
 * callbacks set RESULT_OK and finish, so the caller tells success from failure by RESULT_TYPE and
 * not by the result code.
 */
package com.tornefen.aj.ui.lock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.util.ImageUtils;
import com.tornefen.aj.util.IntentHelper;
import com.tornefen.aj.util.ToastUtils;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.view.TitleBarView;
import com.tornefen.aj.view.TitleBarHelper;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 二维码扫描
 */
public class ScanQrCodeActivity extends BaseActivity {
    @BindView(R.id.titleView)
    TitleBarView mTitleView;

    /**
     * Created in initData and set to report decodes through captureCallback; it owns the camera
     * preview inside fl_my_container.
     */
    private  CaptureFragment captureFragment;
    /**
     * Off with each new scanner, as its camera's light is. The click handler below flips it in
     * step with each call.
     */
    public boolean flashOn = false;

    @Override
    protected int getLayoutId() {
        // The layout must hold titleView, linear1 and fl_my_container, because each is looked up
        // by id during initData.
        return R.layout.activity_second;
    }

    @Override
    protected void initData() {
        super.initData();
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(captureCallback);
        // replace drops any fragment already in the container, and commit is asynchronous, so the
        // fragment attaches after initData returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        initViews();
    }

    private void initViews() {
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        // Back closes the screen without setResult, so the caller receives RESULT_CANCELED.
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right box is labeled with text_camera but opens the gallery picker, not the camera.
        mTitleView.setRightBox(getString(R.string.text_camera));
        mTitleView.setRightBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
        LinearLayout linear1 = findViewById(R.id.linear1);
        // CodeUtils is given the wanted torch state rather than a toggle, so flashOn decides which
        // value to send.
        linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flashOn){
                    CodeUtils.isLightEnable(true);
                    flashOn = true;
                }else {
                    CodeUtils.isLightEnable(false);
                    flashOn = false;
                }
            }
        });
    }

    private void openGallery() {
        // The 2 is the request code that onActivityResult tests for, so the two must stay equal.
        IntentHelper.pickImage(activity, 2);
    }


    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback captureCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // Success packs RESULT_SUCCESS and the decoded text into the extras before finishing.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            resultIntent.putExtras(bundle);
            ScanQrCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ScanQrCodeActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            // Failure also reports RESULT_OK, with RESULT_FAILED and an empty RESULT_STRING, so a
            // caller that checks only the result code would treat it as a success.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            ScanQrCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ScanQrCodeActivity.this.finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery pick is handled; when data is null nothing happens and the scanner
        // stays open.
        if (requestCode == 2) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    // A decoded gallery image returns the same extras as a live scan. On failure,
                    // or when the picture cannot be read, a toast is shown and the activity
                    // finishes without setResult, so the caller gets RESULT_CANCELED.
                    CodeUtils.analyzeBitmap(ImageUtils.getPathFromUri(activity, uri), new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                            Intent resultIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
                            bundle.putString(CodeUtils.RESULT_STRING, result);
                            resultIntent.putExtras(bundle);
                            ScanQrCodeActivity.this.setResult(RESULT_OK, resultIntent);
                            ScanQrCodeActivity.this.finish();
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            ToastUtils.getInstance().showToast(activity, ScanQrCodeActivity.this.getString(R.string.analyze_fail));
                            ScanQrCodeActivity.this.finish();
                        }
                    });
                } catch (Exception e) {
                    ToastUtils.getInstance().showToast(activity, ScanQrCodeActivity.this.getString(R.string.analyze_fail));
                    ScanQrCodeActivity.this.finish();
                }
            }
        }
    }
}
