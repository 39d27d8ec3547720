package com.tornefen.aj.util;

import com.tornefen.aj.application.MyApp;

import okhttp3.Headers;

/**
 * 会话保持用的cookie工具类，存储后续请求使用
 */

public class SessionCookies {


    /**
     * 拼接请求使用的cookie，登录后附带用户相关信息
     * @return
     */
    public static String getSessionCookie(){

        String session = "JSESSIONID="+ MyApp.getInstance().sessionId;

        // The extra cookies are sent only while userName is set, and Logout clears it.
        if(MyApp.getInstance().userName != null){
            session += "; ahapptkn=" + MyApp.getInstance().sessionToken + "; ahappacnt=" + MyApp.getInstance().userName;
        }
        return session;
    }

    /**
     * 取出sessionid
     * @param headers
     * @return
     */
    public static String parseSessionId(Headers headers){

        for(int i =0;i<headers.size();i++){
            //剥离掉无用信息
            if(headers.name(i).equalsIgnoreCase("Set-Cookie") && headers.value(i).startsWith("JSESSIONID=")){

                int start = ("JSESSIONID=").length();

                // The value runs from after the prefix to the first ';', or to the end when there is
                // none. For example, "JSESSIONID=abc; Path=/" gives "abc".
                int end = headers.value(i).indexOf(";",start);
                if(end == -1){
                    end = headers.value(i).length();
                }
                return headers.value(i).substring(start,end);
            }
        }
        return null;
    }
}
