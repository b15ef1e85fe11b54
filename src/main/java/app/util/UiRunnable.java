package app.util;

import android.view.View;
import android.widget.Toast;

import com.lantelio.app.b.MyApplication;
import com.google.android.material.sidesheet.SideSheetBehavior;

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
        // W.b_2, and any other value is a SideSheetBehavior.
        switch (this.kind) {
            case 0:
                MyApplication.Companion.getClass();
                Toast.makeText(MyApplication.instance(), (String) obj, irg).show();
                return;
            case 1:
                ((W.b_2) obj).g(irg);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                View view = (View) sideSheetBehavior.p.get();
                // A null view skips the call.
                if (view != null) {
                    sideSheetBehavior.t(view, irg, false);
                }
                return;
        }
    }
}
