// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.verify;

import com.veldavan.face.api.IDTUIListener;

/** Verification kit stand-in: the host's OCR listener. */
public interface IOcrResultCallback {
    IDTUIListener getUiCustomListener();
}
