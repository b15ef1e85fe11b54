// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrcore;

import com.veldavan.face.ocr.ui.custom.DocConfig;

/** Verification kit stand-in: the document screens' look (the host may set it, e.g. parsed from its JSON config) and an optional take-photo fragment class. */
public class DocConfigHolder {
    public static DocConfig config = new DocConfig();
    private static final DocConfigHolder INSTANCE = new DocConfigHolder();
    public Object fragmentClass;

    public static DocConfig getConfig() { return config; }

    public static DocConfigHolder getInstance() { return INSTANCE; }
}
