/*
 * Host stand-in: starts the tenant API stand-in (stubs/server) once per test JVM on 127.0.0.1 and points the
 * app's setting app.api.baseUrl at it, before any screen builds the API client.
 */
package org.lantelio.host;

import org.lantelio.server.TenantServer;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class Backend {
    private static TenantServer server;

    public static synchronized TenantServer server() {
        if (server == null) {
            try {
                server = TenantServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("app.api.baseUrl", server.baseUrl());
        }
        return server;
    }
}
