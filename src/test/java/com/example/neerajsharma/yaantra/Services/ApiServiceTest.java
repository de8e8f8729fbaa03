/*
 * Checks ApiService's ServiceRequest against a local HTTP server: a POST that succeeds hands the
 * reply body to accept, and a refused connection reaches onError.
 */
package com.example.neerajsharma.yaantra.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private HttpServer server;
    private String url;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler replies with "got ", the request body, a space and the Content-Type header,
        // so one string shows both what was sent and how it was labelled.
        server.createContext("/echo", exchange -> {
            byte[] body = ("got " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * send returns a reply and error pair. ServiceRequest is an inner class, so it is built from
     * the ApiService instance with .new.
     */
    private String[] send(String path) throws InterruptedException {
        String[] seen = new String[2];
        ApiService.getInstance(RuntimeEnvironment.getApplication())
                .new ServiceRequest(url + path, "{\"a\":1}", new ValueHandler<String>() {
                    @Override
                    public void accept(String value) {
                        seen[0] = value;
                    }

                    @Override
                    public void onError(String error) {
                        seen[1] = error;
                    }
                }).execute();
        // The loop allows up to 200 rounds of 20 ms, about 4 seconds. Idling after each sleep
        // delivers any callback the request posted to the main looper.
        for (int i = 0; i < 200 && seen[0] == null && seen[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen;
    }

    @Test
    public void postsTheJsonBodyAndHandsTheReplyOn() throws Exception {
        // For the body {"a":1}, the reply is therefore "got", that body, and the JSON content type
        // with its charset.
        assertEquals("got {\"a\":1} application/json; charset=utf-8", send("/echo")[0]);
    }

    @Test
    public void aRefusedConnectionReachesOnError() throws Exception {
        // Stopping the server first leaves its port closed, so the connection is refused.
        server.stop(0);
        assertNotNull(send("/echo")[1]);
    }
}
