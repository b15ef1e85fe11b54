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

import wishverify.p_2;
import wishverify.s_2;
import wishverify.v_2;

public class EvidenceService extends Service {
    public static final Object f0 = new Object();
    public Handler V;
    public MediaProjection X;
    public Intent Y;
    public int Z;
    public s_2 a0 = new s_2();
    public v_2 b0;
    public p_2 c0;
    public final List<String> events = new ArrayList<>();

    public void d(String code, String desc) {
        events.add(code + ": " + desc);
    }

    public void release() {
        b0 = null;
        if (X != null) {
            X.stop();
            X = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
