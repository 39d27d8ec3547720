/*
 * Turns a device id passed in the intent into a square QR code shown on screen. initView reads the
 * id and calls generateQrCode. That method serializes a small object holding the id and the type
 * "lock" to JSON, encodes the text as a bitmap as wide as the screen less a margin, and resizes
 * the image view to match. The bitmap is kept in a field so onDestroy can release it.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.entity.DeviceQRCodeVo;
import com.tornefen.aj.util.DeviceUtils;
import com.tornefen.aj.util.DimenUtil;
import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.util.ToastUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class GenerateQrCodeActivity extends BaseActivity {

    @BindView(R.id.image_code)
    ImageView imageCode;

    private String param;

    public Bitmap qrBitmap=null;

    public static void start(Activity activity,String param){
        Intent intent=new Intent(activity,GenerateQrCodeActivity.class);
        intent.putExtra("param",param);
        activity.startActivity(intent);
    }
    private void generateQrCode(){
        // With no id, a failure toast is shown and no bitmap is made. qrBitmap then stays null,
        // and onDestroy has nothing to recycle.
        if(TextUtils.isEmpty(param)){
            ToastUtils.getInstance().showToast(activity,getString(R.string.qr_code_fail));
            return;
        }
        DeviceQRCodeVo deviceQRCodeVo = new DeviceQRCodeVo();
        deviceQRCodeVo.setDeviceId(param);
        deviceQRCodeVo.setDeviceType("lock");
        String str = GsonJsonHelper.getInstance().toJson(deviceQRCodeVo);
        // Square edge in pixels. For example, a 1080-pixel-wide screen with dpToPx(40) returning
        // 120 gives a 960 by 960 code.
        int width= DeviceUtils.getScreenWidth()- DimenUtil.dpToPx(40.0F);
        qrBitmap=CodeUtils.createImage(str,width,width,null);
        //重新设置大小
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) imageCode.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=width;
        imageCode.setLayoutParams(layoutParams);
        imageCode.setImageBitmap(qrBitmap);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_generate_code;
    }

    @Override
    protected void initView() {
        super.initView();
        param=getIntent().getStringExtra("param");
        generateQrCode();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onDestroy() {
        // The view lets go of the bitmap before it is recycled, so it never tries to draw a
        // recycled bitmap.
        imageCode.setImageBitmap(null);
        if(qrBitmap!=null&&!qrBitmap.isRecycled()){
            qrBitmap.recycle();
            qrBitmap=null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
