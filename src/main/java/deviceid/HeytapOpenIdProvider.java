/*
 * Returns an open identifier read from a system identity service. The first call on an instance
 * checks whether the service package is installed with a version of at least 1 and records the
 * outcome in the static OpenIdState. Later steps bind to the service through the shared
 * OpenIdHolder client, waiting up to three seconds, and fetch the id. Null means no context or no
 * support; an empty string means binding or the remote call failed. It must run off the main
 * thread.
 */
package deviceid;

import sdk.OpenIdClient;

import openid.OpenIdHolder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

import common.OpenIdState;

import oss.ContextResolver;

public final class HeytapOpenIdProvider implements ContextResolver {
    /**
     * Per-instance, while OpenIdState is static, so a new instance re-checks the package and
     * overwrites the shared flags.
     */
    public boolean initialized;

    @Override
    public final String resolveName(Context context) {
        if (context == null) {
            return null;
        }
        if (!this.initialized) {
            OpenIdClient client = OpenIdHolder.client;
            Context applicationContext = context.getApplicationContext();
            client.getClass();
            boolean installed = false;
            try {
                // A missing package throws NameNotFoundException, leaving installed false.
                PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo("com.heytap.openid", 0);
                // From Android P the long version code is read; earlier versions read the int
                // versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (packageInfo != null && packageInfo.getLongVersionCode() >= 1) {
                        installed = true;
                    }
                } else if (packageInfo != null && packageInfo.versionCode >= 1) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The result is cached: once unsupported, this instance returns null on every call
            // without checking the package again.
            OpenIdState.supported = installed;
            OpenIdState.initialized = true;
            this.initialized = true;
        }
        if (!OpenIdState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        } else if (!OpenIdState.supported) {
            return null;
        } else {
            if (OpenIdState.initialized) {
                OpenIdClient client = OpenIdHolder.client;
                Context appContext = context.getApplicationContext();
                // Locking the shared client keeps concurrent callers from binding or fetching at
                // the same time.
                synchronized (client) {
                    String id = "";
                    // The wait below can block for three seconds, which is why the main thread is
                    // refused.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new IllegalStateException("Cannot run on MainThread");
                    } else if (client.service == null) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                        if (appContext.bindService(intent, client.connection, Context.BIND_AUTO_CREATE)) {
                            // waits up to three seconds for the service to connect
                            synchronized (client.lock) {
                                try {
                                    client.lock.wait(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // If the connection has not arrived in time, or binding failed, the caller
                        // gets an empty string.
                        if (client.service == null) {
                            return "";
                        }
                        try {
                            id = client.fetchId(appContext);
                            return id;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            // id still holds its initial empty string here, so a failed remote
                            // call returns "".
                            return id;
                        }
                    } else {
                        try {
                            // An already connected service is reused without binding again.
                            return client.fetchId(appContext);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                }
            } else {
                throw new RuntimeException("SDK Need Init First!");
            }
        }
    }
}
