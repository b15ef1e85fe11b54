// Stand-in for the ZUI device-id SDK's client state: the context, its connection and the bound service.
package idconnection;

import android.content.Context;

import idservice.DeviceIdInterface;

public final class DeviceIdClient {
    public Context context;
    public DeviceIdConnection serviceConnection;
    public volatile DeviceIdInterface service;
}
