// Stand-in for the OpenID service's proxy over a remote binder.
package openidservice;

import android.os.IBinder;

public final class OpenIdServiceProxy implements IOpenIdService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
