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

public final class NfcReadClickListener implements View.OnClickListener {

    public final int action;

    public final NfcReadActivity activity;

    public NfcReadClickListener(NfcReadActivity activity, int i) {
        this.action = i;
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
                OssSession.session().clickId = String.valueOf(DialogUtil.clickCount);
                NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(nfcReadActivity);
                boolean z = true;
                if (defaultAdapter != null && defaultAdapter.isEnabled()) {
                    // On vivo devices, ask the vendor NFC service whether card reading is permitted
                    if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                        try {
                            Method declaredMethod = Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", new Class[]{String.class});
                            Object[] objArr = new Object[]{"nfc"};
                            IBinder iBinder = (IBinder) declaredMethod.invoke(null, objArr);
                            Parcel obtain = Parcel.obtain();
                            Parcel obtain2 = Parcel.obtain();
                            try {
                                obtain.writeInterfaceToken("android.nfc.INfcAdapter");
                                obtain.writeString("vivo");
                                iBinder.transact(6, obtain, obtain2, 0);
                                obtain2.readException();
                                IBinder readStrongBinder = obtain2.readStrongBinder();
                                Parcel obtain3 = Parcel.obtain();
                                Parcel obtain4 = Parcel.obtain();
                                try {
                                    obtain3.writeInterfaceToken("com.vivo.nfc.IVivoNfcAdapter");
                                    readStrongBinder.transact(3, obtain3, obtain4, 0);
                                    obtain4.readException();
                                    z = 0 != obtain4.readInt();
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("No exception end with result: ");
                                    sb.append(z);
                                    Log.i("AntTest", sb.toString());
                                    obtain4.recycle();
                                    obtain3.recycle();
                                } catch (Throwable th) {
                                    obtain4.recycle();
                                    obtain3.recycle();
                                    throw th;
                                }
                                obtain2.recycle();
                                obtain.recycle();
                            } catch (Throwable th2) {
                                obtain2.recycle();
                                obtain.recycle();
                                throw th2;
                            }
                        } catch (Throwable th3) {
                            RecordService.getInstance().recordException(th3);
                        }
                    }
                    if (!z) {
                        if (nfcReadActivity.k0 == null) {
                            nfcReadActivity.k0 = (CommAlertOverlay) nfcReadActivity.findViewById(2131296710);
                            nfcReadActivity.k0.setCommAlertOverlayListener(new NfcAlertListener(nfcReadActivity));
                        }
                        nfcReadActivity.k0.setMessageText(LangResources.getNfcString(nfcReadActivity, "dialogVivoReadCardMsg", 2131886230));
                        nfcReadActivity.k0.setTitleColor(ThemeHolder.instance().getDialogNFCReadPermissionTitleColor(OssSession.session().context(), 2131099754));
                        nfcReadActivity.k0.setMessageColor(ThemeHolder.instance().getDialogNFCReadPermissionMsgColor(OssSession.session().context(), 2131099753));
                        nfcReadActivity.k0.setCancelColor(ThemeHolder.instance().getDialogNFCReadPermissionCancelColor(OssSession.session().context(), 2131099751));
                        nfcReadActivity.k0.setConfirmColor(ThemeHolder.instance().getDialogNFCReadPermissionConfirmColor(OssSession.session().context(), 2131099752));
                        nfcReadActivity.k0.setVisibility(0);
                        nfcReadActivity.l0.setEnabled(false);
                        nfcReadActivity.m0.setEnabled(false);
                        return;
                    }
                    CommAlertOverlay commAlertOverlay = nfcReadActivity.k0;
                    if (commAlertOverlay != null) {
                        commAlertOverlay.setVisibility(8);
                    }
                    nfcReadActivity.j0 = DelayedTask.schedule(nfcReadActivity.o0, new VerifyTaskRunnable(21, this));
                    nfcReadActivity.b0 = nfcReadActivity.l();
                    NfcReadStatusDialog nfcReadStatusDialog = nfcReadActivity.b0;
                    if (nfcReadStatusDialog != null && nfcReadStatusDialog.getVisibility() != 0) {
                        nfcReadActivity.l0.setEnabled(true);
                        nfcReadActivity.b0.setVisibility(0);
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
                nfcReadActivity.k0.setMessageText(LangResources.getNfcString(nfcReadActivity, "openNFCAndRetry", 2131886212));
                nfcReadActivity.k0.setVisibility(0);
                nfcReadActivity.l0.setEnabled(false);
                nfcReadActivity.m0.setEnabled(false);
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            default:
                View view2 = this.activity.u0;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                return;
        }
    }
}
