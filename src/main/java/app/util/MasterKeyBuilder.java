/*
 * Wraps MasterKey.Builder so setup can be chained and the checked GeneralSecurityException or
 * IOException from building surfaces as an unchecked IllegalStateException; call useDefaultScheme
 * before build.
 */
package app.util;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * The master key of the encrypted preferences, AES256_GCM in the Android keystore.
 */
public final class MasterKeyBuilder {
    private final MasterKey.Builder builder;

    public MasterKeyBuilder(Context context) {
        this.builder = new MasterKey.Builder(context);
    }

    public MasterKeyBuilder useDefaultScheme() {
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        return this;
    }

    public MasterKey build() {
        try {
            return builder.build();
        } catch (GeneralSecurityException | IOException e) {
            // The cause is kept, so the keystore failure still shows in the stack trace.
            throw new IllegalStateException(e);
        }
    }
}
