package com.tornefen.aj.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.application.MyApp;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Shows short Snackbar messages with right-aligned text, maps request errors to messages, and
 * reports whether an active network is connected.
 */
public class NetUtil {

    public static Snackbar showSnackbar(View rootLayout, String message) {
        // LENGTH_SHORT is used, so every message from this class disappears after the short
        // duration.
        Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_SHORT);
        // This reaches into the Snackbar's own layout and assumes that view is a
        // TextView. The text is right-aligned.
        TextView tvSnackbarTxt = snackbar.getView().findViewById(R.id.snackbar_text);
        tvSnackbarTxt.setGravity(Gravity.RIGHT);
        snackbar.show();
        return snackbar;
    }

    /**
     * 网络请求的错误处理
     *
     * @param cxt
     * @param rootLayout
     * @param e
     */
    public static void handleError(Context cxt, View rootLayout, Throwable e) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) cxt;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Resources resources = MyApp.getAppContext()
                .getResources();
        resources.getString(R.string.snack_action_to_setting);


        // A null error shows no message.
        if (e == null) {
            return;
        }

        // Unknown hosts and refused connections both get the network error text. Bad JSON and
        // timeouts have their own texts, and any other throwable gets the unknown error text.
        if (e instanceof UnknownHostException) {
            showSnackbar(rootLayout, resources.getString(R.string.snack_message_net_error));
            return;
        }


        if (e instanceof JsonSyntaxException) {
            showSnackbar(rootLayout, resources.getString(R.string.snack_message_data_error));
            return;
        }

        if (e instanceof SocketTimeoutException) {
            showSnackbar(rootLayout, resources.getString(R.string.snack_message_timeout_error));
            return;
        }

        if (e instanceof ConnectException) {
            showSnackbar(rootLayout, resources.getString(R.string.snack_message_net_error));
            return;
        }

        showSnackbar(rootLayout, resources.getString(R.string.snack_message_unknown_error));
    }

    /**
     * 判断手机网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when there is a connectivity manager, an active network exists, and it
        // reports both isConnected and the CONNECTED state. Otherwise it returns false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void showMessage(View v, String message) {
        showSnackbar(v,message);
    }

}
