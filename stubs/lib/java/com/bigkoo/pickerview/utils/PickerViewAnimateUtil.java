/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
 * serves: the animation helper of the picker base class com.bigkoo.pickerview.view.BasePickerView.
 * getAnimationResource(gravity, isInAnimation) gives the enter or exit animation; the picker only
 * opens from the bottom, so both slide through the bottom edge.
 */
package com.bigkoo.pickerview.utils;

import com.bigkoo.pickerview.R;

public class PickerViewAnimateUtil {

    /**
     * The gravity is ignored here: every gravity gets the bottom slide, which the library gives
     * only for Gravity.BOTTOM.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        return isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
    }
}
