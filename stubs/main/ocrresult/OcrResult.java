// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrresult;

import com.veldavan.face.api.IDTUICallBack;

/** Verification kit stand-in: the outcome of a recognition or a stage step ("1000" or empty code = success). */
public class OcrResult {
    public String code;
    public String title;
    public String message;
    public String confirmText;
    public String cancelText;
    public String errorMessage;
    public IDTUICallBack.MessageBoxCallBack callback;
}
