/*
 * Tests two background threads: a TimeoutWatchdog that calls its callback only if its latch is not
 * released in time, and a PingSender whose single GET, with its parameters in insertion order, is
 * caught by an HTTP server on the loopback address.
 */
package app.beacon;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeaconTest {

    @Test
    public void watchdogCallsOwnerOnceOnlyWhenTimeRunsOut() throws Exception {
        AtomicInteger timeouts = new AtomicInteger();
        TimeoutWatchdog late = new TimeoutWatchdog(timeouts::incrementAndGet, 50);
        // join waits for the watchdog thread, which here runs out its 50 ms and fires.
        late.join();
        TimeoutWatchdog inTime = new TimeoutWatchdog(timeouts::incrementAndGet, 10_000);
        // Releasing the latch early ends the 10 second wait without calling the callback.
        inTime.latch.countDown();
        inTime.join();
        assertEquals(1, timeouts.get());
        assertTrue(late.fired && !inTime.fired);
    }

    @Test
    public void pingSendsOneGetWithParametersInOrder() throws Exception {
        // Port 0 lets the system pick a free port, read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StringBuilder got = new StringBuilder();
        server.createContext("/", ex -> {
            got.append(ex.getRequestMethod()).append(' ').append(ex.getRequestURI()).append(';');
            // 204 with length -1 sends no response body.
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        URL https = new URL("https://localhost/");   // keeps the default https handler for other hosts
        // Routes the ping's host to the server on this machine, as a hosts entry would.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            // URL.setURLStreamHandlerFactory may be called only once per JVM, so no other test in
            // the run can install its own.
            @Override protected URLConnection openConnection(URL u) throws java.io.IOException {
                return "pagead2.googlesyndication.com".equals(u.getHost())
                        ? new URL("http", "127.0.0.1", port, u.getFile()).openConnection()
                        : new URL(https, u.toString()).openConnection();
            }
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("zeta", "1");
        // The space must arrive as %20, and the LinkedHashMap keeps zeta before alpha in the
        // query.
        params.put("alpha", "a b");
        PingSender sender = new PingSender(params);
        sender.start();
        sender.join();
        // The server stops only after join, so the request has been recorded before the string is
        // checked.
        server.stop(0);
        assertEquals("GET /pagead/gen_204?id=gmob-apps&zeta=1&alpha=a%20b;", got.toString());
    }
}
