/*
 * Runs a JDK HttpServer on the host and port of the app's server_url string. It answers each
 * request with the file at the same path under stubs/server, or with 404. start binds and starts
 * the server; stop shuts it down at once, and it must be called before another start can bind the
 * same port.
 */
package it.syberel.centriestetici;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.RuntimeEnvironment;

import it.syberel.sestosenso.R;

/** Serves the sample data in stubs/server at the address of the app's server setting. */
public final class SampleServer {

    private final HttpServer server;

    private SampleServer(HttpServer server) {
        this.server = server;
    }

    public static SampleServer start() throws IOException {
        URI uri = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        Path root = Paths.get("stubs", "server").toAbsolutePath();
        HttpServer server = bind(new InetSocketAddress(uri.getHost(), uri.getPort()));
        server.createContext("/", exchange -> {
            // The leading slash is dropped so the path resolves under root. normalize folds any ..
            // segments, so the startsWith check can turn away paths that leave root.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            // A length of -1 tells HttpServer the response has no body, as with a 404.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new SampleServer(server);
    }

    /** Waits a while for the port when another run still holds it. */
    private static HttpServer bind(InetSocketAddress address) throws IOException {
        // Retries every 100 ms for up to 600 retries, about a minute, then throws the
        // BindException.
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpServer.create(address, 0);
            } catch (java.net.BindException e) {
                if (attempt == 600) throw e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    // An interrupt ends the waiting, and the bind error is thrown.
                    throw e;
                }
            }
        }
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }
}
