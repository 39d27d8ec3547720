/*
 * Converts dp and sp values to whole pixels using the display metrics of the application context,
 * which is captured once when the class loads.
 */
package com.tornefen.aj.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.tornefen.aj.application.MyApp;

//获取布局文件的尺寸
public class DimenUtil {

    private static Context appContext = MyApp.getInstance();

    public static int dpToPx(float dp){
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();

        // Dividing densityDpi by 160 gives the density scale, and adding 0.5 before truncating
        // rounds the result. For example, 0.75 dp at 480 dpi is 2.25, which becomes 2.
        return (int)(dp * (metrics.densityDpi / 160f) + 0.5f);
    }

    public static int dimenToPixelSize(Context context,int dimenResourceId){
        return context.getResources().getDimensionPixelSize(dimenResourceId);
    }

    //sp转为以像素为单位的
    public static int spToPx(float sp){
        // Uses the system resources when no application context was captured.
        Resources resources = appContext == null? Resources.getSystem() : appContext.getResources();
        return (int)(sp * resources.getDisplayMetrics().scaledDensity + 0.5f);
    }
}
