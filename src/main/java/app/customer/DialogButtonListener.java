/*
 * Handles a consent dialog's buttons, with the mode picking the action. The exit path finishes the
 * activities held in the shared ActivityStack. The agree path writes a true consent flag to MMKV
 * before it calls the dialog's launch handler, so that handler runs with consent already stored.
 */
package app.customer;

import android.app.Activity;
import android.view.View;

import app.listeners.LaunchActionHandler;
import app.util.ActivityStack;
import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;
import storage.MmkvStore;

import java.util.Iterator;

/**
 * Button handler for PrivacyDialog. Mode 0 closes the whole app. Any other mode dismisses the
 * dialog, stores the consent in the MMKV store, then notifies the listener.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final PrivacyDialog dialog;

    public DialogButtonListener(PrivacyDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrivacyDialog dialog = this.dialog;
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                // Activities that are already finishing are neither finished again nor removed, so
                // they stay in the stack.
                Iterator it = ActivityStack.stack.iterator();
                Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                while (it.hasNext()) {
                    Activity activity = (Activity)it.next();
                    if (!activity.isFinishing()) {
                        activity.finish();
                        it.remove();
                    }
                }
                return;
            default:
                dialog.dismiss();
                MmkvStore.mmkvHolder.getValue().encode(MmkvStore.KEY_CONSENT, true);
                // A null listener leaves consent saved with nothing launched, and a listener of
                // any other type makes this cast throw.
                LaunchActionHandler launchActionHandler = (LaunchActionHandler) dialog.listener;
                if (launchActionHandler != null) {
                    launchActionHandler.invoke();
                    return;
                }
                return;
        }
    }
}
