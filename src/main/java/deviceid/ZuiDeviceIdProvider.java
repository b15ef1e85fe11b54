/*
 * Reads a device identifier from a system id service over a raw binder. The first call creates a
 * DeviceIdClient, binds to the service and keeps the bind result. Every call then asks transaction
 * 3 whether an id is supported and, if so, reads the id string with transaction 1. Null comes back
 * when there is no context, the bind failed, the connection has not arrived yet, the id is
 * unsupported or a remote call fails.
 */
package deviceid;

import idconnection.DeviceIdClient;
import idconnection.DeviceIdConnection;
import idservice.DeviceIdInterface;
import idservice.DeviceIdProxy;


import oss.ContextResolver;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

public final class ZuiDeviceIdProvider implements ContextResolver {
    /**
     * Outcome of bindService from the first call; false makes every later call return null.
     */
    public boolean bindResult;
    /**
     * Set after the first bind attempt whether it succeeded or not, so a failed bind is never
     * retried.
     */
    public boolean bound;
    public DeviceIdClient client;

    @Override
    public final String resolveName(Context context) {
        DeviceIdInterface service;
        if (context == null) {
            return null;
        }
        if (!this.bound) {
            DeviceIdClient newClient = new DeviceIdClient();
            this.client = newClient;
            newClient.context = context;
            newClient.serviceConnection = new DeviceIdConnection(newClient);
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            // The connection arrives asynchronously, so right after
            // binding the service can still be null and the call returns null.
            this.bindResult = newClient.context.bindService(intent, newClient.serviceConnection, Context.BIND_AUTO_CREATE);
            this.bound = true;
        }
        String id = null;
        if (!this.bindResult) {
            return null;
        }
        DeviceIdClient client = this.client;
        client.getClass();
        boolean supported = false;
        try {
            // Null until the connection delivers a service; in that case the support check is
            // skipped and null is returned.
            service = client.service;
            if (service != null) {
                DeviceIdProxy proxy = (DeviceIdProxy) service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // transaction 3 reports whether an id can be read
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    proxy.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The service answers with an int, read as true when non-zero.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        } catch (RemoteException e) {
            // A failing remote call counts as unsupported, so the method returns null.
            supported = false;
        }
        if (supported) {
            DeviceIdClient boundClient = this.client;
            if (boundClient.context != null) {
                try {
                    service = boundClient.service;
                    String readId = null;
                    if (service != null) {
                        DeviceIdProxy proxy2 = (DeviceIdProxy) service;
                        Parcel data2 = Parcel.obtain();
                        Parcel reply2 = Parcel.obtain();
                        try {
                            // transaction 1 returns the id itself
                            data2.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                            proxy2.remote.transact(1, data2, reply2, 0);
                            reply2.readException();
                            // Whatever string the service wrote is returned, including null.
                            readId = reply2.readString();
                        } finally {
                            reply2.recycle();
                            data2.recycle();
                        }
                    }
                    id = readId;
                    return id;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
            }
        }
        return null;
    }
}
