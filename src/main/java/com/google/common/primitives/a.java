/*
 * Static int helpers: a three-way compare returning -1, 0 or 1, and a long-to-int cast that clamps
 * to the int range.
 */
package com.google.common.primitives;

import javax.annotation.CheckReturnValue;

@CheckReturnValue
public final class a {
    public static int compare(int left, int right) {
        return left < right?-1:(left > right?1:0);
    }

    public static int saturatedCast(long value) {
        return value > Integer.MAX_VALUE?Integer.MAX_VALUE:(value < Integer.MIN_VALUE?Integer.MIN_VALUE:(int)value);
    }
}
