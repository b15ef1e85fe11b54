// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package i18n;

import com.veldavan.face.ocr.ui.overlay.OcrCommonOverlay;

/** Verification kit stand-in: colours a message box. */
public class DialogStyler {
    public static void apply(OcrCommonOverlay overlay, DialogConfig config) {
        overlay.setTitleColor(config.title);
        overlay.setMessageColor(config.message);
        overlay.setConfirmColor(config.confirm);
        overlay.setCancelColor(config.cancel);
    }
}
