/*
 * Keeps the shared ActivityStack.stack in step with activity lifetimes. An activity is pushed when
 * it is created and removed when it is destroyed, so the stack holds live activities in creation
 * order with the newest on top. The contains checks stop an activity from being pushed twice or
 * removed when absent. The other lifecycle callbacks only check their arguments for null.
 */
package app.webbridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.ActivityStack;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Lifecycle callbacks arrive on the main thread, so the pushes and removals made here
        // never interleave with each other.
        Stack activities = ActivityStack.stack;
        if (!activities.contains(activity)) {
            activities.push(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Stack activities = ActivityStack.stack;
        if (activities.contains(activity)) {
            activities.remove(activity);
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
