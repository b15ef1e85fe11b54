package openid;

import sdk.OpenIdClient;

import openidservice.IOpenIdService;
import openidservice.OpenIdServiceProxy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Hands the bound OpenID service to its OpenIdClient owner and wakes one thread waiting on the
 * owner's lock.
 */
public final class OpenIdServiceConnection implements ServiceConnection {
    public final OpenIdClient owner;

    public OpenIdServiceConnection(final OpenIdClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder iBinder) {
        final OpenIdClient client = this.owner;

        IOpenIdService service;
        if (iBinder == null) {
            service = null;
        }
        else {
            // Use the local interface when available, otherwise wrap the binder in a proxy
            final IInterface local = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            // An in-process binder returns its own implementation; any other binder is wrapped in
            // a proxy over the raw binder.
            if (local != null && local instanceof IOpenIdService) {
                service = (IOpenIdService) local;
            }
            else {
                final OpenIdServiceProxy proxy = new OpenIdServiceProxy();
                proxy.remote = iBinder;
                service = proxy;
            }
        }

        // The service is set before notify, so the woken thread finds it already in place.
        client.service = service;
        // Wake up the thread waiting for the service
        synchronized (this.owner.lock) {
            this.owner.lock.notify();
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        // Cleared on disconnect, so the owner never keeps a binder that is gone.
        this.owner.service = null;
    }
}
