// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veltefen.idocr.eid;

import android.content.Context;

/** eID reader stand-in: the state of the current read and the caller's eID parameters. */
public class EidState {
    public static Context context;
    public static Object lastResult;
    public static boolean readStarted;
    public static boolean readFinished;
    public static int readStep;
    public static int readMode;
    public static long readStartTime;
    public static int mlen;
    public static String traceInfo = "";
    public static String deviceCode;
    public static String appId = "";
    public static String authParam;
    public static String encryptKey;
    public static boolean readCardData;
}
