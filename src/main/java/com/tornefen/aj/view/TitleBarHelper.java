/*
 * Screens such as WorkDetailActivity pass this drawable to TitleBarView.setLeftBox.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.tornefen.aj.R;

public class TitleBarHelper {

    /**
     * The back icon of the title bar's left box.
     */
    public static Drawable createLeftBox(Activity activity) {
        return ContextCompat.getDrawable(activity, R.mipmap.ic_back);
    }
}
