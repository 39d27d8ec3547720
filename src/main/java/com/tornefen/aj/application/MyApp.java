/*
 * The Application subclass keeps a static reference to itself from onCreate() on, along with
 * session fields and a static handle to the push service. getAppContext() and getClientId() go
 * through those static references, so getAppContext() needs onCreate() to have run first.
 */
package com.tornefen.aj.application;

import android.app.Application;
import android.content.Context;

import com.library.nio.pushback.SupportService;

/**
 * The application: holds the signed-in session and the push service.
 */
public class MyApp extends Application {

    private static MyApp instance;

    /**
     * Assigned from outside this class. It stays null until then, and getClientId() treats null as
     * no channel.
     */
    public static SupportService pushService;

    public boolean loggedIn;
    /** The sign-in token. */
    public String sessionToken;
    /** The signed-in account. */
    public String userName;
    /** The JSESSIONID of the API. */
    public volatile String sessionId;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The push channel's id, which the server gave on login; null while the channel is down.
     */
    public Long getClientId() {
        return pushService == null ? null : pushService.getClientId();
    }
}
