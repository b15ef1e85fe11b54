// Stand-in for the vendor OpenID SDK's process-wide state.
package common;

public final class OpenIdState {
    public static boolean supported;
    public static boolean initialized;
}
