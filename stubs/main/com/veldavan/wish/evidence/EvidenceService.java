// Stand-in for the face kit's screen-evidence service (SDK not available): holds the recording's state
// and keeps the codes it is given.
package com.veldavan.wish.evidence;

import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import wishverify.RecordCallback;
import wishverify.RecordConfig;
import wishverify.Recorder;

public class EvidenceService extends Service {
    public static final Object LOCK = new Object();
    public Handler handler;
    public MediaProjection projection;
    public Intent resultData;
    public int resultCode;
    public RecordConfig config = new RecordConfig();
    public Recorder recorder;
    public RecordCallback callback;
    public final List<String> events = new ArrayList<>();

    public void addEvent(String code, String desc) {
        events.add(code + ": " + desc);
    }

    public void release() {
        recorder = null;
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
