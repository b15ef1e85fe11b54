package i18n;

/** Verification kit stand-in: the four colours of a message box; the defaults are the kit's stock ones. */
public class DialogConfig {
    public int title = 0xFF333333;
    public int message = 0xFF666666;
    public int confirm = 0xFF1677FF;
    public int cancel = 0xFF999999;
}
