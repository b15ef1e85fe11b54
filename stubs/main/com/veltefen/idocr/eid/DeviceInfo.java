package com.veltefen.idocr.eid;

import android.provider.Settings;

/** eID reader stand-in: the device code is the Android id ("" without a context). */
public class DeviceInfo {
    public static String getCode() {
        return EidState.context == null ? "" : Settings.Secure.getString(EidState.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
