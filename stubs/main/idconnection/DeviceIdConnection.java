// Stand-in for the ZUI device-id SDK's service connection.
package idconnection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import idservice.DeviceIdProxy;

public final class DeviceIdConnection implements ServiceConnection {
    public final DeviceIdClient client;

    public DeviceIdConnection(DeviceIdClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        DeviceIdProxy proxy = new DeviceIdProxy();
        proxy.remote = binder;
        client.service = proxy;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
    }
}
