package com.alipay.sdk.app;

import android.app.Activity;

/** Alipay pay SDK stand-in: its H5 pay page. */
public class H5PayActivity extends Activity {
}
