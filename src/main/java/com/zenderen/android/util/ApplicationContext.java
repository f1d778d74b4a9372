/*
 * Holds the Application in a static field that callers must assign, and finds the Activity behind
 * a Context by unwrapping ContextWrapper layers. isActivityDestroyed builds on that lookup to tell
 * whether a context can still host UI.
 */
package com.zenderen.android.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.Nullable;

public class ApplicationContext {

    public static Application application;

    @Nullable
    public static Context getApplicationContext() {
        // Null until application is assigned.
        if (application == null) {
            return null;
        }
        return application.getApplicationContext();
    }

    public static Activity getActivityContext(View view) {
        return getActivityContext(view.getContext());
    }

    @Nullable
    public static Activity getActivityContext(Context context) {

        if (context == null) {
            return null;
        }

        // Each pass peels one wrapper, such as a theme wrapper around an Activity; the loop stops
        // at the first Activity, or gives null once it reaches a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityDestroyed(Context context) {
        if (context == null) {
            // activity不存在
            return true;
        }
        Activity activity = getActivityContext(context);
        if (activity == null) {
            // activity不存在
            return true;
        }
        // A finishing activity counts as destroyed too.
        return activity.isDestroyed() || activity.isFinishing();
    }
}
