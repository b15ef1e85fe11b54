/*
 * Turns the screen-capture permission result saved on the service into a running recording, or
 * shuts the service down. A start builds a media projection from the stored resultCode and
 * resultData. Then, only if no recorder exists yet, it creates the recorder with video and audio
 * encoders, prepares both and starts both, each step under the recorder's lock. Any failure
 * records a Z7014 event through addEvent and stops the service.
 */
package app.evidence;

import android.content.Context;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.veldavan.face.log.RecordService;
import com.veldavan.wish.evidence.EvidenceService;

import wishverify.ProjectionStopCallback;
import wishverify.RecordShutdownTask;
import wishverify.AudioEncoder;
import wishverify.RecordConfig;
import wishverify.Encoder;
import wishverify.EvidenceRecorder;
import wishverify.Recorder;
import wishverify.VideoEncoder;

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
                Handler handler = evidenceService.handler;
                if (handler != null) {
                    // The shutdown task runs later on the handler, after stopSelf below has
                    // already been requested; with no handler, only stopSelf happens.
                    handler.post(new RecordShutdownTask(evidenceService));
                }

                evidenceService.stopSelf();
            }
            break;
            default: {
                {
                    EvidenceService evidenceService = this.service;

                    try {
                        MediaProjectionManager projectionManager = (MediaProjectionManager) evidenceService.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        // resultCode and resultData must already hold the user's capture consent;
                        // a null projection is reported and ends the service.
                        evidenceService.projection = projectionManager.getMediaProjection(evidenceService.resultCode, evidenceService.resultData);

                        if (evidenceService.projection == null) {
                            evidenceService.addEvent("Z7014", "MediaProjection Null");
                            evidenceService.stopSelf();
                        } else {
                            // The no-argument Handler binds to the looper of the thread running
                            // this task, so the stop callback is delivered there; on a thread
                            // without a looper it throws, and the catch below stops the service.
                            evidenceService.projection.registerCallback(new ProjectionStopCallback(evidenceService), new Handler());
                        }
                    } catch (Throwable e) {
                        evidenceService.addEvent("Z7014", RecordService.getStackTraceString(e));
                        evidenceService.stopSelf();
                    }
                }
                EvidenceService evidenceService = service;
                // The recorder is built only when none exists yet and a projection is present, so
                // a repeated start with a live recorder builds nothing more.
                if (null == evidenceService.recorder && null != evidenceService.projection) {
                    DisplayMetrics metrics = evidenceService.getResources().getDisplayMetrics();
                    try {
                        EvidenceRecorder recorder = new EvidenceRecorder(evidenceService, evidenceService.config);
                        evidenceService.recorder = recorder;
                        recorder.listener = evidenceService;
                        RecordConfig config = evidenceService.config;
                        // The encoders are not kept in locals; the later steps read them back from
                        // recorder.videoEncoder and audioEncoder and skip whichever is null. Size,
                        // bit rate, frame rate and key-frame interval come from config, and
                        // density comes from the display.
                        new VideoEncoder(recorder, evidenceService.projection, config.width, config.height, metrics.densityDpi, config.bitRate, config.frameRate, config.keyFrameInterval);
                        new AudioEncoder(evidenceService.recorder, evidenceService.config);
                        Recorder controller = evidenceService.recorder;
                        // Both encoders are prepared before either starts, so a failed prepare
                        // throws to the catch before any encoder is running.
                        synchronized (controller) {
                            Encoder primaryWorker = controller.videoEncoder;
                            if (primaryWorker != null) {
                                primaryWorker.prepare();
                            }
                            Encoder secondaryWorker = controller.audioEncoder;
                            if (secondaryWorker != null) {
                                secondaryWorker.prepare();
                            }
                        }
                        Recorder startedController = evidenceService.recorder;
                        synchronized (startedController) {
                            Encoder primaryWorker = startedController.videoEncoder;
                            if (primaryWorker != null) {
                                primaryWorker.start();
                            }
                            Encoder secondaryWorker = startedController.audioEncoder;
                            if (secondaryWorker != null) {
                                secondaryWorker.start();
                            }
                            // The start event is logged only after both start calls return without
                            // throwing.
                            RecordService.getInstance().recordEvent(2, "wishEvidence", "type", "startRecording");
                        }
                    } catch (Throwable e) {
                        RecordService.getInstance().recordException(e);
                        // Like a failed projection: the broken recorder is dropped, the error
                        // reported and the service stopped.
                        evidenceService.recorder = null;
                        evidenceService.addEvent("Z7014", RecordService.getStackTraceString(e));
                        evidenceService.stopSelf();
                    }
                }
            }
                break;
        }
    }

}
