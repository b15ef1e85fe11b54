// Stand-in for the ZUI device-id service's binder proxy; its caller writes the transactions.
package idservice;

import android.os.IBinder;

public final class DeviceIdProxy implements DeviceIdInterface {
    public IBinder remote;
}
