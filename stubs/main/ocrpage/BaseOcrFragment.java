// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrpage;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ocractivity.OcrActivity;

/** Verification kit stand-in: base of the OCR pages (platform fragments in an OcrActivity). */
public abstract class BaseOcrFragment extends Fragment {
    public View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutID(), container, false);
    }

    public View findViewById(int id) { return mRootView != null ? mRootView.findViewById(id) : null; }

    public OcrActivity getOCRActivity() { return (OcrActivity) getActivity(); }

    public abstract int getLayoutID();

    /** True when the page consumed Back. */
    public abstract boolean onBackPressed();
}
