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
    public UiRunnable(int i, int i2, Object obj) {
        this.kind = i2;
        this.payload = obj;
        this.arg = i;
    }

    @Override
    public void run() {
        int irg = this.arg;
        Object obj = this.payload;
        // kind picks the payload type: 0 is a String toasted with arg as its duration, 1 is a
        // ResourcesCompat.FontCallback told that font retrieval failed with reason arg, and any
        // other value is a SideSheetBehavior settled to state arg.
        switch (this.kind) {
            case 0:
                MyApplication.Companion.getClass();
                Toast.makeText(MyApplication.instance(), (String) obj, irg).show();
                return;
            case 1:
                ((ResourcesCompat.FontCallback) obj).onFontRetrievalFailed(irg);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                sideSheetBehavior.setState(irg);
                return;
        }
    }
}
