// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veltefen.idocr.eid;

import android.util.Log;

/** eID reader stand-in: its log, to logcat. */
public class EidLog {
    public static final int LEVEL_DEBUG = Log.DEBUG;
    public static final int LEVEL_INFO = Log.INFO;

    public static void log(String message, int level) { Log.println(level, "EidReader", message); }

    public static void logException(Exception e) { Log.w("EidReader", e); }
}
