package com.alteria.water.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's live activities. MyApplication adds each activity when it is created and
 * removes it when it is destroyed.
 */
public class ActivityUtils {

    private static final ActivityUtils INSTANCE = new ActivityUtils();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityUtils() {
    }

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * @return a copy of the stack, oldest first, so callers may finish activities while iterating
     */
    public synchronized List<Activity> getAllAct() {
        return new ArrayList<>(activities);
    }

    /**
     * Finishes every tracked activity that is not already finishing.
     */
    public void finishAllActivity() {
        for (Activity activity : getAllAct()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
