// Stand-in for the OpenID service's binder interface.
package openidservice;

import android.os.IInterface;

public interface IOpenIdService extends IInterface {
}
