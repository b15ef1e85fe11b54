package daltania;

import app.i18n.DelayedTask;
import app.i18n.LangResources;
import dialog.DialogUtil;
import session.OssSession;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import app.verify.task.VerifyTaskRunnable;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.nfc.ui.NfcReadActivity;
import com.veldavan.face.nfc.ui.dialog.NfcReadStatusDialog;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

import java.lang.reflect.Method;
import com.veldavan.face.R;

public final class NfcReadClickListener implements View.OnClickListener {

    public final int action;

    public final NfcReadActivity activity;

    public NfcReadClickListener(NfcReadActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NfcReadActivity nfcReadActivity = this.activity;
                nfcReadActivity.h0 = System.currentTimeMillis();
                nfcReadActivity.l0.setEnabled(false);
                DialogUtil.clickCount++;
                OssSession.getInstance().clickId = String.valueOf(DialogUtil.clickCount);
                NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(nfcReadActivity);
                boolean readAllowed = true;
                if (nfcAdapter != null && nfcAdapter.isEnabled()) {
                    // On vivo devices, ask the vendor NFC service whether card reading is permitted
                    if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                        try {
                            Method getService = Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", new Class[]{String.class});
                            Object[] args = new Object[]{"nfc"};
                            IBinder nfcService = (IBinder) getService.invoke(null, args);
                            Parcel request = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                request.writeInterfaceToken("android.nfc.INfcAdapter");
                                request.writeString("vivo");
                                nfcService.transact(6, request, reply, 0);
                                reply.readException();
                                IBinder vivoAdapter = reply.readStrongBinder();
                                Parcel vivoRequest = Parcel.obtain();
                                Parcel vivoReply = Parcel.obtain();
                                try {
                                    vivoRequest.writeInterfaceToken("com.vivo.nfc.IVivoNfcAdapter");
                                    vivoAdapter.transact(3, vivoRequest, vivoReply, 0);
                                    vivoReply.readException();
                                    readAllowed = 0 != vivoReply.readInt();
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("No exception end with result: ");
                                    sb.append(readAllowed);
                                    Log.i("AntTest", sb.toString());
                                    vivoReply.recycle();
                                    vivoRequest.recycle();
                                } catch (Throwable e) {
                                    vivoReply.recycle();
                                    vivoRequest.recycle();
                                    throw e;
                                }
                                reply.recycle();
                                request.recycle();
                            } catch (Throwable e) {
                                reply.recycle();
                                request.recycle();
                                throw e;
                            }
                        } catch (Throwable e) {
                            RecordService.getInstance().recordException(e);
                        }
                    }
                    if (!readAllowed) {
                        if (nfcReadActivity.k0 == null) {
                            nfcReadActivity.k0 = nfcReadActivity.findViewById(R.id.nfc_alert_overlay);
                            nfcReadActivity.k0.setCommAlertOverlayListener(new NfcAlertListener(nfcReadActivity));
                        }
                        nfcReadActivity.k0.setMessageText(LangResources.getNfcString(nfcReadActivity, "dialogVivoReadCardMsg", R.string.nfc_dialogVivoReadCardMsg));
                        nfcReadActivity.k0.setTitleColor(ThemeHolder.instance().getDialogNFCReadPermissionTitleColor(OssSession.getInstance().getAppContext(), R.color.dtf_dialog_title));
                        nfcReadActivity.k0.setMessageColor(ThemeHolder.instance().getDialogNFCReadPermissionMsgColor(OssSession.getInstance().getAppContext(), R.color.dtf_dialog_message));
                        nfcReadActivity.k0.setCancelColor(ThemeHolder.instance().getDialogNFCReadPermissionCancelColor(OssSession.getInstance().getAppContext(), R.color.dtf_dialog_cancel));
                        nfcReadActivity.k0.setConfirmColor(ThemeHolder.instance().getDialogNFCReadPermissionConfirmColor(OssSession.getInstance().getAppContext(), R.color.dtf_dialog_confirm));
                        nfcReadActivity.k0.setVisibility(View.VISIBLE);
                        nfcReadActivity.l0.setEnabled(false);
                        nfcReadActivity.m0.setEnabled(false);
                        return;
                    }
                    CommAlertOverlay commAlertOverlay = nfcReadActivity.k0;
                    if (commAlertOverlay != null) {
                        commAlertOverlay.setVisibility(View.GONE);
                    }
                    nfcReadActivity.j0 = DelayedTask.schedule(nfcReadActivity.o0, new VerifyTaskRunnable(21, this));
                    nfcReadActivity.b0 = nfcReadActivity.l();
                    NfcReadStatusDialog nfcReadStatusDialog = nfcReadActivity.b0;
                    if (nfcReadStatusDialog != null && nfcReadStatusDialog.getVisibility() != View.VISIBLE) {
                        nfcReadActivity.l0.setEnabled(true);
                        nfcReadActivity.b0.setVisibility(View.VISIBLE);
                        nfcReadActivity.b0.setDialogStatus(0);
                    }
                    Tag tag = nfcReadActivity.s0;
                    if (tag != null) {
                        NfcReadActivity.i(nfcReadActivity, tag);
                        return;
                    } else {
                        nfcReadActivity.k();
                        return;
                    }
                }
                nfcReadActivity.k0 = nfcReadActivity.m();
                nfcReadActivity.k0.setMessageText(LangResources.getNfcString(nfcReadActivity, "openNFCAndRetry", R.string.nfc_openNFCAndRetry));
                nfcReadActivity.k0.setVisibility(View.VISIBLE);
                nfcReadActivity.l0.setEnabled(false);
                nfcReadActivity.m0.setEnabled(false);
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            default:
                View guideView = this.activity.u0;
                if (guideView != null) {
                    guideView.setVisibility(View.GONE);
                }
                return;
        }
    }
}
