// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.ocr.verify;

import com.veldavan.face.verify.IOcrResultCallback;

/** Verification kit stand-in: the OCR entry's host listener (none unless the host sets one). */
public class DTFOcrFacade {
    public static IOcrResultCallback ocrListener;
}
