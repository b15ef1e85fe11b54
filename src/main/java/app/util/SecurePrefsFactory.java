/*
 * Opens the encrypted preferences file named FILE_NAME with the given master key and key and value
 * schemes. The checked exceptions of EncryptedSharedPreferences.create become
 * IllegalStateException, so callers need no try block.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * The one encrypted preferences file that holds auth_token for every screen and the interceptor.
 */
public final class SecurePrefsFactory {
    /**
     * Every caller opens the file by this name; changing it makes later reads start from a
     * different, empty file.
     */
    public static final String FILE_NAME = "secure_prefs";

    public static SharedPreferences create(Context context, MasterKey masterKey,
                                           EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme,
                                           EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme) {
        try {
            return EncryptedSharedPreferences.create(context, FILE_NAME, masterKey, keyScheme, valueScheme);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
