/*
 * Binds the QR image view to its activity field and nulls it on unbind, which throws if called a
 * second time.
 */
package com.tornefen.aj.ui.lock;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class GenerateQrCodeActivity_ViewBinding implements Unbinder {
  private GenerateQrCodeActivity target;

  public GenerateQrCodeActivity_ViewBinding(GenerateQrCodeActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks image_code or that view is not an ImageView.
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    GenerateQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCode = null;
  }
}
