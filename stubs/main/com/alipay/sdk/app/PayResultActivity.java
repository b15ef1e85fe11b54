package com.alipay.sdk.app;

import android.app.Activity;

/** Alipay pay SDK stand-in: its pay result page. */
public class PayResultActivity extends Activity {
}
