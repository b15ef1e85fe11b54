package app.evidence;

import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.veldavan.face.log.RecordService;
import com.veldavan.wish.evidence.EvidenceService;

import wishverify.k_2;
import wishverify.l_2;
import wishverify.r_2;
import wishverify.s_2;
import wishverify.t_2;
import wishverify.u_2;
import wishverify.v_2;
import wishverify.w_2;

// Action 0 stops the service; any other action sets up the media projection and starts recording
public final class RecordStartTask implements Runnable {

    public final EvidenceService service;
    public final int action;

    public RecordStartTask(EvidenceService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                EvidenceService manager = this.service;
                Handler handler = manager.V;
                if (handler != null) {
                    handler.post(new l_2(manager));
                }

                manager.stopSelf();
            }
            break;
            default: {
                {
                    EvidenceService manager = this.service;

                    try {
                        Object systemService = manager.getSystemService("media_projection");

                        MediaProjectionManager mgr = (MediaProjectionManager) systemService;
                        manager.X = mgr.getMediaProjection(manager.Z, manager.Y);

                        if (manager.X == null) {
                            String errCode = "Z7014";
                            String errDesc = "MediaProjection Null";
                            manager.d(errCode, errDesc);
                            manager.stopSelf();
                        } else {
                            manager.X.registerCallback(new k_2(manager), new Handler());
                        }
                    } catch (Throwable e) {
                        manager.d("Z7014", RecordService.getStackTraceString(e));
                        manager.stopSelf();
                    }
                }
                EvidenceService manager = service;
                if (null == manager.b0 && null != manager.X) {
                    DisplayMetrics dm = manager.getResources().getDisplayMetrics();
                    try {
                        u_2 recorder = new u_2(manager, manager.a0);
                        manager.b0 = recorder;
                        recorder.j = manager;
                        s_2 config = manager.a0;
                        new w_2(recorder, manager.X, config.a, config.b, dm.densityDpi, config.c, config.d, config.e);
                        new r_2(manager.b0, manager.a0);
                        v_2 controller = manager.b0;
                        synchronized (controller) {
                            t_2 primaryWorker = controller.h;
                            if (primaryWorker != null) {
                                primaryWorker.f();
                            }
                            t_2 secondaryWorker = controller.i;
                            if (secondaryWorker != null) {
                                secondaryWorker.f();
                            }
                        }
                        v_2 startedController = manager.b0;
                        synchronized (startedController) {
                            t_2 primaryWorker = startedController.h;
                            if (primaryWorker != null) {
                                primaryWorker.k();
                            }
                            t_2 secondaryWorker = startedController.i;
                            if (secondaryWorker != null) {
                                secondaryWorker.k();
                            }
                            RecordService.getInstance().recordEvent(2, "wishEvidence", "type", "startRecording");
                        }
                    } catch (Throwable e) {
                        RecordService.getInstance().recordException(e);
                        // Like a failed projection: the broken recorder is dropped, the error
                        // reported and the service stopped.
                        manager.b0 = null;
                        manager.d("Z7014", RecordService.getStackTraceString(e));
                        manager.stopSelf();
                    }
                }
            }
                break;
        }
    }

}
