package util;

/** Verification kit stand-in: the NFC screens' name for style.ColorUtils. */
public class ColorUtil extends style.ColorUtils {
}
