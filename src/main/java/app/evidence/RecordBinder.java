package app.evidence;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;

import com.veldavan.wish.evidence.EvidenceService;

import wishverify.m;
import wishverify.n_2;
import wishverify.o_2;
import wishverify.p_2;
import wishverify.q_2;

public final class RecordBinder extends Binder implements q_2 {

    public final EvidenceService service;

    public RecordBinder(EvidenceService service) {
        this.service = service;
    }

    @Override
    public final void a(String type, String data) {
        EvidenceService evidenceService = this.service;
        Handler handler = evidenceService.V;
        if (handler != null) {
            handler.post(new o_2(evidenceService, type, data));
        }
    }

    @Override
    public final void cancelRecord() {
        EvidenceService evidenceService = this.service;
        NotificationManager notificationManager = (NotificationManager) evidenceService.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(8191);

        evidenceService.stopForeground(true);

        Handler handler = evidenceService.V;
        if (handler != null) {
            handler.post(new m(evidenceService));
        }
    }

    @Override
    public final void a() {
        EvidenceService evidenceService = this.service;
        Handler handler = evidenceService.V;
        if (handler != null) {
            handler.post(new n_2(evidenceService));
        }
    }

    @Override
    public final void a(Intent intent, p_2 callback) {
        service.c0 = callback;
    }

}
