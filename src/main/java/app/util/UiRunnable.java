package app.util;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.lantelio.app.b.MyApplication;
import androidx.core.content.res.ResourcesCompat;

public final class UiRunnable implements Runnable {

    public final int kind;

    public final int arg;

    public final Object payload;

    /**
     * The argument order is (arg, kind, payload), unlike the order of the fields.
     */
    public UiRunnable(int arg, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public void run() {
        int arg = this.arg;
        Object payload = this.payload;
        // kind picks the payload type: 0 is a String toasted with arg as its duration, 1 is a
        // ResourcesCompat.FontCallback told that font retrieval failed with reason arg, and any
        // other value is a SideSheetBehavior settled to state arg.
        switch (this.kind) {
            case 0:
                Toast.makeText(MyApplication.instance(), (String) payload, arg).show();
                return;
            case 1:
                ((ResourcesCompat.FontCallback) payload).onFontRetrievalFailed(arg);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) payload;
                sideSheetBehavior.setState(arg);
                return;
        }
    }
}
