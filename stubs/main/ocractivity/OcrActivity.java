// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocractivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import ocrpage.BaseOcrFragment;

/** Verification kit stand-in: the OCR host activity; the page goes into android.R.id.content and gets Back first. */
public class OcrActivity extends Activity {
    public final ErrorHandler errorHandler = new ErrorHandler();
    public boolean titleBarVisible;

    public void setTitleBarVisible(boolean visible, boolean animate) { titleBarVisible = visible; }

    @Override
    public void onBackPressed() {
        Fragment page = getFragmentManager().findFragmentById(android.R.id.content);
        if (!(page instanceof BaseOcrFragment) || !((BaseOcrFragment) page).onBackPressed()) {
            super.onBackPressed();
        }
    }

    /** Ends the OCR activity with an error code. */
    public class ErrorHandler {
        public void report(String code) {
            setResult(RESULT_CANCELED, new Intent().putExtra("code", code));
            finish();
        }
    }
}
