// Stand-in for the vendor OpenID service interface (descriptor com.heytap.openid.IOpenID).
package openidservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenIdService extends IInterface {
    String getOpenId(String packageName, String sign, String type) throws RemoteException;
}
