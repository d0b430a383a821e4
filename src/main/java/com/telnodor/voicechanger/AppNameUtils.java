/*
 * Reaches the running Application by reflection on the framework's ActivityThread, so static
 * helpers can get a context, and reads the app's label from it.
 */
package com.telnodor.voicechanger;

import android.app.Application;

/**
 * The application's name and context for code that has no context of its own.
 */
public class AppNameUtils {

    /** @return the running application, as the framework's activity thread holds it */
    public static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // Any reflection failure is rethrown unchecked, with its cause kept.
            throw new IllegalStateException(e);
        }
    }

    /** @return the label of the application (R.string.app_name) */
    public static String getAppName() {
        Application app = app();
        return app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
    }
}
