package store.blindbox;

import server.FakeServer;

/**
 * One server stand-in for the whole test run: the app builds its API client once per process (a lazy in
 * ApiFactory), so every test class must talk to the same base URL.
 */
public final class SharedServer {
    private static FakeServer server;

    public static synchronized FakeServer get() {
        if (server == null) {
            server = FakeServer.start();
            System.setProperty("blindbox.api.baseUrl", server.baseUrl());
        }
        return server;
    }
}
