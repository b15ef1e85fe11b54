// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrview;

import com.veldavan.face.network.model.OCRInfo;

/** Verification kit stand-in: the form of the recognised info. */
public interface OcrInfoView {
    OCRInfo getInfo();
}
