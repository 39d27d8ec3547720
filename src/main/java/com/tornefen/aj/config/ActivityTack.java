/*
 * A process-wide list of open activities in creation order. BaseActivity adds each screen in
 * onCreate() and removes it in onDestroy().
 */
package com.tornefen.aj.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, oldest first.
 */
public class ActivityTack {

    private static final ActivityTack instance = new ActivityTack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTack getInstanse() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public void removeAll() {
        // Iterates over a copy so that removals during finishing cannot disturb the loop; clear()
        // then empties the list at once.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * The activity below the top one, or null.
     */
    public Activity getTopAfter() {
        int size = activities.size();
        // With three activities, index 1 is returned; with fewer than two, null.
        return size < 2 ? null : activities.get(size - 2);
    }
}
