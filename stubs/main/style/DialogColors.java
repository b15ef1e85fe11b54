package style;

/** Verification kit stand-in: the document config's name for i18n.DialogConfig. */
public class DialogColors extends i18n.DialogConfig {
}
