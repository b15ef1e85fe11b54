// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrpage;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;

/** Verification kit stand-in: the exit dialog's buttons; confirm ends the OCR activity. */
public class ExitDialogListener implements IDTUICallBack.MessageBoxCallBack {
    public final OCRContentFragment fragment;

    public ExitDialogListener(OCRContentFragment fragment) { this.fragment = fragment; }

    @Override
    public void onOK() { fragment.getActivity().finish(); }

    @Override
    public void onCancel() { }
}
