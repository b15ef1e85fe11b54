// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package daltania;

import com.veldavan.face.nfc.ui.NFCConfig;

/** Verification kit stand-in: the NFC screens' look (the host may set it, e.g. parsed from its JSON config). */
public class ThemeHolder {
    public static NFCConfig config = new NFCConfig();

    public static NFCConfig instance() { return config; }
}
