/*
 * Handles clicks on the NFC read screen, with action choosing the branch: 0 starts a card read, 1
 * acts as back, and any other value hides the guide view. A read click stamps readClickTime,
 * disables the read button, bumps the shared click counter into OssSession.clickId, then checks
 * that NFC exists and is on. On the matched manufacturer it asks the NFC system service over
 * Binder whether reading is allowed, and a refusal shows a permission overlay and stops. Otherwise
 * it starts the card-wait timer, shows the status dialog, and reads a tag already captured or
 * starts listening for one.
 */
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
                // NfcResultListener subtracts this time to log nfc_listen_cost, the wait from
                // click to read result.
                nfcReadActivity.readClickTime = System.currentTimeMillis();
                // Disabled at once; it is enabled again further down only when the status dialog
                // exists and was not yet visible.
                nfcReadActivity.readButton.setEnabled(false);
                // DialogUtil.clickCount is a static counter shared with NfcResultListener, which
                // sends clickCount - 1 as the retry count.
                DialogUtil.clickCount++;
                OssSession.getInstance().clickId = String.valueOf(DialogUtil.clickCount);
                NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(nfcReadActivity);
                boolean readAllowed = true;
                // A null adapter (no NFC hardware) or a disabled one skips straight to the
                // open-NFC alert at the end of this case.
                if (nfcAdapter != null && nfcAdapter.isEnabled()) {
                    // On vivo devices, ask the vendor NFC service whether card reading is permitted
                    if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                        try {
                            // ServiceManager is a hidden platform class, so it is reached by
                            // reflection; getService("nfc") returns the raw Binder of the NFC
                            // system service.
                            Method getService = Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", new Class[]{String.class});
                            Object[] args = new Object[]{"nfc"};
                            IBinder nfcService = (IBinder) getService.invoke(null, args);
                            Parcel request = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            // Each Parcel pair is recycled on both the normal and the exception
                            // path; the inner catches rethrow, so the outer pair is also recycled
                            // before the last catch logs the failure.
                            try {
                                request.writeInterfaceToken("android.nfc.INfcAdapter");
                                request.writeString("vivo");
                                // Raw transaction on the NFC service with its interface token and
                                // a string argument; readException rethrows any remote failure,
                                // and the reply holds a Binder for a second interface.
                                nfcService.transact(6, request, reply, 0);
                                reply.readException();
                                IBinder vivoAdapter = reply.readStrongBinder();
                                Parcel vivoRequest = Parcel.obtain();
                                Parcel vivoReply = Parcel.obtain();
                                try {
                                    vivoRequest.writeInterfaceToken("com.vivo.nfc.IVivoNfcAdapter");
                                    vivoAdapter.transact(3, vivoRequest, vivoReply, 0);
                                    vivoReply.readException();
                                    // A nonzero int means reading is allowed and 0 means refused;
                                    // if any earlier step throws, readAllowed keeps its initial
                                    // true and the read goes ahead.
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
                    // On refusal the alert overlay is looked up and given its NfcAlertListener
                    // only the first time, then filled with the permission message and the theme
                    // colours.
                    if (!readAllowed) {
                        if (nfcReadActivity.alertOverlay == null) {
                            nfcReadActivity.alertOverlay = nfcReadActivity.findViewById(R.id.nfc_alert_overlay);
                            nfcReadActivity.alertOverlay.setCommAlertOverlayListener(new NfcAlertListener(nfcReadActivity));
                        }
                        nfcReadActivity.alertOverlay.setMessageText(LangResources.getNfcString(nfcReadActivity, "dialogVivoReadCardMsg", R.string.nfc_dialogVivoReadCardMsg));
                        nfcReadActivity.alertOverlay.setTitleColor(ThemeHolder.instance().getDialogNFCReadPermissionTitleColor(OssSession.getInstance().getAppContext(), R.color.dtf_dialog_title));
                        nfcReadActivity.alertOverlay.setMessageColor(ThemeHolder.instance().getDialogNFCReadPermissionMsgColor(OssSession.getInstance().getAppContext(), R.color.dtf_dialog_message));
                        nfcReadActivity.alertOverlay.setCancelColor(ThemeHolder.instance().getDialogNFCReadPermissionCancelColor(OssSession.getInstance().getAppContext(), R.color.dtf_dialog_cancel));
                        nfcReadActivity.alertOverlay.setConfirmColor(ThemeHolder.instance().getDialogNFCReadPermissionConfirmColor(OssSession.getInstance().getAppContext(), R.color.dtf_dialog_confirm));
                        nfcReadActivity.alertOverlay.setVisibility(View.VISIBLE);
                        // Both buttons stay disabled while the overlay shows, and the return skips
                        // the timer and dialog setup.
                        nfcReadActivity.readButton.setEnabled(false);
                        nfcReadActivity.backButton.setEnabled(false);
                        return;
                    }
                    CommAlertOverlay commAlertOverlay = nfcReadActivity.alertOverlay;
                    if (commAlertOverlay != null) {
                        // Hides an overlay left visible by an earlier refused or NFC-off click.
                        commAlertOverlay.setVisibility(View.GONE);
                    }
                    // Card-wait timer; NfcResultListener.onStart cancels this task once a read
                    // actually begins.
                    nfcReadActivity.waitTimeoutTask = DelayedTask.schedule(nfcReadActivity.cardWaitTime, new VerifyTaskRunnable(21, this));
                    nfcReadActivity.statusDialog = nfcReadActivity.findStatusDialog();
                    NfcReadStatusDialog nfcReadStatusDialog = nfcReadActivity.statusDialog;
                    // A dialog that is already visible is left alone and the read button stays
                    // disabled, so repeated clicks during a wait do not reset the dialog to status
                    // 0.
                    if (nfcReadStatusDialog != null && nfcReadStatusDialog.getVisibility() != View.VISIBLE) {
                        nfcReadActivity.readButton.setEnabled(true);
                        nfcReadActivity.statusDialog.setVisibility(View.VISIBLE);
                        nfcReadActivity.statusDialog.setDialogStatus(0);
                    }
                    // NfcTagCallback stores a tag in pendingTag even when the dialog was hidden;
                    // such a tag is read now, and with none the activity starts listening.
                    Tag tag = nfcReadActivity.pendingTag;
                    if (tag != null) {
                        NfcReadActivity.readTag(nfcReadActivity, tag);
                        return;
                    } else {
                        nfcReadActivity.listenForTag();
                        return;
                    }
                }
                // NFC missing or off: show the open-NFC-and-retry message and disable both
                // buttons. Unlike the refused path, this overlay comes from getAlertOverlay() and
                // gets no listener here.
                nfcReadActivity.alertOverlay = nfcReadActivity.getAlertOverlay();
                nfcReadActivity.alertOverlay.setMessageText(LangResources.getNfcString(nfcReadActivity, "openNFCAndRetry", R.string.nfc_openNFCAndRetry));
                nfcReadActivity.alertOverlay.setVisibility(View.VISIBLE);
                nfcReadActivity.readButton.setEnabled(false);
                nfcReadActivity.backButton.setEnabled(false);
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            default:
                View guideView = this.activity.guideView;
                if (guideView != null) {
                    guideView.setVisibility(View.GONE);
                }
                return;
        }
    }
}
