// Stand-in for the ZUI device-id service interface (com.zui.deviceidservice.IDeviceidInterface).
package idservice;

public interface DeviceIdInterface {
}
