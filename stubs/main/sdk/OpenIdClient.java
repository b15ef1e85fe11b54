// Stand-in for the device's OpenID client: holds the bound id service and asks it for the id.
package sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import openid.OpenIdServiceConnection;
import openidservice.IOpenIdService;

public final class OpenIdClient {
    public volatile IOpenIdService service;
    public final OpenIdServiceConnection connection = new OpenIdServiceConnection(this);
    public final Object lock = new Object();

    /** Transaction 1 of the bound service returns the id, as the app's other id services do. */
    public String fetchId(Context context) throws RemoteException {
        IBinder remote = service.asBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(remote.getInterfaceDescriptor());
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
