// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package app.i18n;

import java.util.Locale;

/** Verification kit stand-in: the system language in the session's form ("en", "ja", "zh-CN", ...). */
public class SystemLocale {
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        return "zh".equals(lang) && !locale.getCountry().isEmpty() ? lang + "-" + locale.getCountry() : lang;
    }
}
