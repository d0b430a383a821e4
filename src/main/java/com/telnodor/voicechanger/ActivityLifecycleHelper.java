/*
 * Fans the application's activity resume and pause events out to any number of listeners. register
 * builds a helper around the application and subscribes it with the framework in one step, so a
 * helper only ever exists already registered. addResumeCallback and addPauseCallback then append
 * listeners and return the helper, so the calls can be chained. Each listener is handed the stored
 * application along with the activity, and every other lifecycle event is ignored.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its resume callbacks each time an activity of the application resumes, and its pause
 * callbacks each time one pauses.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /** Told on every activity resume. */
    public interface ActivityResumeCallback {
        void onResume(Application application, Activity activity);
    }

    /** Told on every activity pause. */
    public interface ActivityPauseCallback {
        void onPause(Application application, Activity activity);
    }

    /**
     * Kept so that every callback gets the application without having to look it up from the
     * activity.
     */
    private final Application application;
    /**
     * Callbacks are kept and told in the order they were added. One added twice is told twice, and
     * none is ever removed.
     */
    private final List<ActivityResumeCallback> resumeCallbacks = new ArrayList<>();
    private final List<ActivityPauseCallback> pauseCallbacks = new ArrayList<>();

    /**
     * Private so that register is the only way to get a helper, which keeps construction and
     * registration together.
     */
    private ActivityLifecycleHelper(Application application) {
        this.application = application;
    }

    public static ActivityLifecycleHelper register(Application application) {
        ActivityLifecycleHelper helper = new ActivityLifecycleHelper(application);
        application.registerActivityLifecycleCallbacks(helper);
        return helper;
    }

    public ActivityLifecycleHelper addResumeCallback(ActivityResumeCallback callback) {
        resumeCallbacks.add(callback);
        return this;
    }

    public ActivityLifecycleHelper addPauseCallback(ActivityPauseCallback callback) {
        pauseCallbacks.add(callback);
        return this;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityResumeCallback callback : resumeCallbacks) {
            callback.onResume(application, activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityPauseCallback callback : pauseCallbacks) {
            callback.onPause(application, activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
