/*
 * Lets bound clients control the recording service. Each control call becomes a task posted on the
 * service's handler, so the recording work runs on that handler's thread while the caller returns
 * at once. When the handler is null, events, cancels and stops are not posted at all. The callback
 * setter only stores its argument on the service.
 */
package app.evidence;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;

import com.veldavan.wish.evidence.EvidenceService;

import wishverify.RecordCancelTask;
import wishverify.RecordStopTask;
import wishverify.RecordEventTask;
import wishverify.RecordCallback;
import wishverify.RecordControl;

public final class RecordBinder extends Binder implements RecordControl {

    public final EvidenceService service;

    public RecordBinder(EvidenceService service) {
        this.service = service;
    }

    @Override
    public final void sendEvent(String type, String data) {
        EvidenceService evidenceService = this.service;
        Handler handler = evidenceService.handler;
        if (handler != null) {
            handler.post(new RecordEventTask(evidenceService, type, data));
        }
    }

    @Override
    public final void cancelRecord() {
        EvidenceService evidenceService = this.service;
        // Removing the notification and leaving the foreground both happen right away on the
        // calling thread; only the rest of the cancel waits for the handler.
        NotificationManager notificationManager = (NotificationManager) evidenceService.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(8191);

        evidenceService.stopForeground(true);

        Handler handler = evidenceService.handler;
        if (handler != null) {
            handler.post(new RecordCancelTask(evidenceService));
        }
    }

    @Override
    public final void stopRecord() {
        EvidenceService evidenceService = this.service;
        Handler handler = evidenceService.handler;
        if (handler != null) {
            handler.post(new RecordStopTask(evidenceService));
        }
    }

    @Override
    public final void setCallback(Intent intent, RecordCallback callback) {
        // The intent is not read, and a later call replaces the stored callback.
        service.callback = callback;
    }

}
