/*
 * Keeps the logged-in user in memory, backed by the "info" entry of the "user_data" file through
 * ObjectPrefs, so a login survives process restarts. Setting null logs out and wipes the stored
 * copy.
 */
package com.tornefen.aj.util;

import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.entity.SSOLoginResult;

public class UserSession {
    
    private static SSOLoginResult currentUser = null;
    
    public static SSOLoginResult getCurrentUser() {
        
        // While nothing is stored the read returns null, so each call reads the preferences again
        // until a user is set.
        if (currentUser == null) {
            ObjectPrefs prefs = new ObjectPrefs(MyApp.getInstance(), "user_data");
            currentUser = prefs.getObject("info", SSOLoginResult.class);
            return currentUser;
        }
        return currentUser;
    }
    
    public static void setCurrentUser(SSOLoginResult result) {
        
        currentUser = result;
        ObjectPrefs prefs = new ObjectPrefs(MyApp.getInstance(), "user_data");
        if (result == null) {
            // Clears the whole "user_data" file, not just the "info" entry.
            prefs.clearAll();
        } else {
            prefs.putObject("info", result);
        }
    }

}
