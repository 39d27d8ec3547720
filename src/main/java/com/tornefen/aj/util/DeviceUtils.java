/*
 * Reads device and app facts through the application instance from MyApp: display metrics, screen
 * width and the app's version name, plus a keyboard-hiding helper. The API-level flags are
 * computed once when the class loads.
 */
package com.tornefen.aj.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.tornefen.aj.application.MyApp;

public class DeviceUtils {

    /**
     * Fixed at class load from the running platform's SDK level.
     */
    public final static boolean hasApi14 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    public final static boolean hasApi11 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
    public final static boolean isBelowApi11 = (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB);

    private static Boolean cachedFlagOne = null;
    private static Boolean cachedFlagTwo = null;
    private static Boolean cachedFlagThree = null;
    private static Integer cachedIntValue = null;
    private static int cachedIntDefault = -1;
    static float density = 0;

    public static DisplayMetrics getDisplayMetrics() {

        WindowManager wm = (WindowManager)MyApp.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Fills the metrics of the default display on every call; nothing is cached.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static void hideKeyboard(View input) {
        if (input != null) {
            InputMethodManager inputManager = (InputMethodManager)MyApp.getInstance().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard however it was opened. A view not attached to a window
            // gives a null token, and the call then does nothing.
            inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getAppVersionName() {

        String versionName = "";
        try {
            PackageManager pm = MyApp.getInstance().getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(MyApp.getInstance().getApplicationContext().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) { }
        return versionName;
    }

}
