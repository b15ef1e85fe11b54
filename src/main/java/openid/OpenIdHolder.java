/*
 * Holds one OpenIdClient, created at class load and shared across the app.
 */
package openid;

import sdk.OpenIdClient;

public abstract class OpenIdHolder {

    public static final OpenIdClient client = new OpenIdClient();

}
