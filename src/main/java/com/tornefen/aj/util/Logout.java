/*
 * Ends the session. It clears the login fields on the application object and the current user,
 * stops the push service, opens the login screen and then closes the activities that the activity
 * tracker holds.
 */
package com.tornefen.aj.util;

import android.app.Activity;
import android.content.Intent;

import com.library.nio.pushback.SupportService;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.config.ActivityTack;
import com.tornefen.aj.ui.login.LoginActivity;

public class Logout {
    /**
     * 退出登录
     * @param context
     */
    public static void logout(Activity context){
        // These cleared fields feed the session cookie, so later requests carry no user token.
        MyApp.getInstance().loggedIn = false;
        MyApp.getInstance().sessionToken = null;
        MyApp.getInstance().userName = null;
        MyApp.getInstance().sessionId = null;

        //清除 当前登录的用户
        UserSession.setCurrentUser(null);
        // 停止推送
        context.stopService(new Intent(context, SupportService.class));

        LoginActivity.start(context);
        //退出所有的activity
        ActivityTack.getInstanse().removeAll();

    }
}
