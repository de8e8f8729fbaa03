/*
 * Serves a fixed list of three server entries from a local HTTP server and points ApiConfig at it.
 * It then checks that loadServerConfig reports "Done" and takes tokenUrl and pendingValue from the
 * entry whose KeyValue is "Local".
 */
package com.example.neerajsharma.yaantra;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadServerConfigTest {
    private HttpServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/APICustomer/GetBaseURL", exchange -> {
            // Every value in the Test entry differs from Local's, so the assertions show which
            // entry was picked; only the Live entry lacks ImageBasePath.
            byte[] body = ("[{\"KeyValue\":\"Test\",\"Description\":\"http://test/\",\"ImageBasePath\":\"http://test-img/\"},"
                    + "{\"KeyValue\":\"Local\",\"Description\":\"http://local/\",\"ImageBasePath\":\"http://local-img/\"},"
                    + "{\"KeyValue\":\"Live\",\"Description\":\"http://live/\"}]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Must be set before loadServerConfig runs, because the test expects the config request to
        // reach this server through it.
        ApiConfig.localServerBase = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void picksTheEntryOfTheConfiguredServer() {
        List<String> done = new ArrayList<>();
        ApiRequests.loadServerConfig(RuntimeEnvironment.getApplication(), done::add);
        Await.until(() -> !done.isEmpty());
        assertEquals(List.of("Done"), done);
        // The expected values are Local's Description plus "GlobexAPIAuth/Token", and Local's
        // ImageBasePath plus "MobileApp/".
        assertEquals("http://local/GlobexAPIAuth/Token", ApiConfig.tokenUrl);
        assertEquals("http://local-img/MobileApp/", ApiConfig.pendingValue);
    }
}
