package com.lantelio.app.b.utils.permission.fragment;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

/**
 * A permission request waiting for PermissionRequestActivity: who asks, for what, under which
 * scene key, and who gets the result map (null when nothing had to be asked).
 */
public final class PermissionRequest {
    public Activity host;
    public String[] permissions;
    public String key;
    public Function1 onResult;
}
