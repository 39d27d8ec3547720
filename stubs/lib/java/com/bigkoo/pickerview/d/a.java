/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
 * serves: the animation helper, under the name the first commit's picker base class
 * com.bigkoo.pickerview.e.a uses. a(gravity, isIn) gives the enter or exit animation; the picker
 * only opens from the bottom, so both slide through the bottom edge.
 */
package com.bigkoo.pickerview.d;

import com.bigkoo.pickerview.R;

public class a {

    public static int a(int gravity, boolean isInAnimation) {
        return isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
    }
}
