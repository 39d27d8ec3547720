/*
 * Color ints shared across screens; COLOR_BC and COLOR_MAIN hold the same value.
 */
package com.tornefen.aj.config;

public class Constants {

    public static final int COLOR_BC = 0xFF2C9CF0;
    public static final int COLOR_MAIN = 0xFF2C9CF0;
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public static final int COLOR_RED = 0xFFF04A4A;
    public static final int COLOR_TEXT = 0xFF333333;
}
