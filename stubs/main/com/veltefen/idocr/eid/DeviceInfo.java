// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veltefen.idocr.eid;

import android.provider.Settings;

/** eID reader stand-in: the device code is the Android id ("" without a context). */
public class DeviceInfo {
    public static String getCode() {
        return EidState.context == null ? "" : Settings.Secure.getString(EidState.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
