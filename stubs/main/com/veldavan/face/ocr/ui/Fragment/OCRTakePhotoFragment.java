// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.ocr.ui.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ocrpage.TakePhotoCallback;
import ocrview.OcrTakePhotoView;

/** Verification kit stand-in: the default take-photo page; the preview is the camera's, so it is an empty frame here. */
public class OCRTakePhotoFragment extends Fragment implements OcrTakePhotoView {
    public TakePhotoCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }

    @Override
    public void setOCRCallback(TakePhotoCallback callback) { this.callback = callback; }

    @Override
    public void onVerifyBegin() { }
}
