/*
 * Null-tolerant view helpers that do nothing when the view is null.
 */
package com.tornefen.aj.util;

import android.view.View;
import android.widget.TextView;

public class ViewUtils {

    public static void setTextSafe(TextView textView, CharSequence text) {
        if (textView != null)
            textView.setText(text);
    }

    /**
     * Returns true only when the visibility actually changed. false hides with GONE, which frees
     * the view's layout space, and a null view returns false.
     */
    public static boolean setVisible(View view, boolean val) {
        if (view == null)
            return false;
        if (val) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                return true;
            }
        } else {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }
}
