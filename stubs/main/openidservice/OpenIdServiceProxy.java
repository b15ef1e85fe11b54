// Stand-in for the vendor OpenID service's binder proxy: one transaction, answered by the device's service.
package openidservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OpenIdServiceProxy implements IOpenIdService {
    public IBinder remote;

    @Override
    public String getOpenId(String packageName, String sign, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(sign);
            data.writeString(type);
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
