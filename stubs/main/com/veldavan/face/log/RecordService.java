// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Verification kit stand-in: the kit's event log, kept in memory and echoed to logcat. */
public class RecordService {
    private static final RecordService INSTANCE = new RecordService();
    public final List<String> events = new ArrayList<>();

    public static RecordService getInstance() { return INSTANCE; }

    public synchronized void recordEvent(int level, String event, String... keyValues) {
        String line = event + " " + Arrays.toString(keyValues);
        events.add(line);
        Log.println(Math.max(Log.VERBOSE, Math.min(level, Log.ASSERT)), "RecordService", line);
    }

    public void recordException(Throwable t) {
        recordEvent(Log.ERROR, "exception", "stack", getStackTraceString(t));
    }

    public static String getStackTraceString(Throwable t) { return Log.getStackTraceString(t); }
}
