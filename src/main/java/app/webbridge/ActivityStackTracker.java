package app.webbridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.ActivityStack;

import java.util.AbstractCollection;
import java.util.Stack;

import m4.f;

public final class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        f.e(activity, "activity");
        Stack stack = ActivityStack.stack;
        Stack activities = ActivityStack.stack;
        if (!activities.contains(activity)) {
            activities.push(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        f.e(activity, "activity");
        Stack stack = ActivityStack.stack;
        AbstractCollection activities = ActivityStack.stack;
        if (activities.contains(activity)) {
            activities.remove(activity);
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        f.e(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        f.e(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        f.e(activity, "activity");
        f.e(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        f.e(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        f.e(activity, "activity");
    }
}
