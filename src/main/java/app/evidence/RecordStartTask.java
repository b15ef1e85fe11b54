package app.evidence;

import android.content.Context;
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
                EvidenceService evidenceService = this.service;
                Handler handler = evidenceService.V;
                if (handler != null) {
                    handler.post(new l_2(evidenceService));
                }

                evidenceService.stopSelf();
            }
            break;
            default: {
                {
                    EvidenceService evidenceService = this.service;

                    try {
                        MediaProjectionManager projectionManager = (MediaProjectionManager) evidenceService.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        evidenceService.X = projectionManager.getMediaProjection(evidenceService.Z, evidenceService.Y);

                        if (evidenceService.X == null) {
                            evidenceService.d("Z7014", "MediaProjection Null");
                            evidenceService.stopSelf();
                        } else {
                            evidenceService.X.registerCallback(new k_2(evidenceService), new Handler());
                        }
                    } catch (Throwable e) {
                        evidenceService.d("Z7014", RecordService.getStackTraceString(e));
                        evidenceService.stopSelf();
                    }
                }
                EvidenceService evidenceService = service;
                if (null == evidenceService.b0 && null != evidenceService.X) {
                    DisplayMetrics metrics = evidenceService.getResources().getDisplayMetrics();
                    try {
                        u_2 recorder = new u_2(evidenceService, evidenceService.a0);
                        evidenceService.b0 = recorder;
                        recorder.j = evidenceService;
                        s_2 config = evidenceService.a0;
                        new w_2(recorder, evidenceService.X, config.a, config.b, metrics.densityDpi, config.c, config.d, config.e);
                        new r_2(evidenceService.b0, evidenceService.a0);
                        v_2 controller = evidenceService.b0;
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
                        v_2 startedController = evidenceService.b0;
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
                        evidenceService.b0 = null;
                        evidenceService.d("Z7014", RecordService.getStackTraceString(e));
                        evidenceService.stopSelf();
                    }
                }
            }
                break;
        }
    }

}
