// Stand-in for the vendor OpenID SDK's client (the id comes from the device's com.heytap.openid service).
package sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.RemoteException;

import java.security.MessageDigest;

import openid.OpenIdServiceConnection;
import openidservice.IOpenIdService;

public final class OpenIdClient {
    public volatile IOpenIdService service;
    public final OpenIdServiceConnection connection = new OpenIdServiceConnection(this);
    public final Object lock = new Object();

    /** Asks the bound service for this app's open id, naming the app by package and signing-cert SHA-1. */
    public String fetchId(Context context) throws RemoteException {
        String packageName = context.getPackageName();
        String sign = "";
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())) {
                    hex.append(String.format("%02x", b));
                }
                sign = hex.toString();
            }
        } catch (Exception ignored) {
        }
        return service.getOpenId(packageName, sign, "OUID");
    }
}
