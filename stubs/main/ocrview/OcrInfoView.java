package ocrview;

import com.veldavan.face.network.model.OCRInfo;

/** Verification kit stand-in: the form of the recognised info. */
public interface OcrInfoView {
    OCRInfo getInfo();
}
