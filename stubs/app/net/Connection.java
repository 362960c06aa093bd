// Stand-in for OkHttp's StreamAllocation: one plain TCP socket to a fixed host and port, and the
// stream (codec) opened on it. No TLS, no proxies, no connection pool.
package app.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import v7.u;
import z7.c;
import z7.f_2;

public class Connection {

    private final String host;
    private final int port;
    /** lock guarding l (the connection pool's monitor in OkHttp) */
    public final Object d = new Object();
    /** the stream currently open on the socket */
    public c l;
    public Socket socket;

    public Connection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * findHealthyConnection: keeps the socket while it is open (with extensive checks, also while
     * neither direction is shut down), otherwise connects a new one and closes the old. There is no
     * route to retry, so retryOnFailure changes nothing here.
     */
    public final Connection e(int connectTimeout, int readTimeout, int writeTimeout, boolean retryOnFailure,
                              boolean extensiveHealthChecks) throws IOException {
        if (socket == null || socket.isClosed()
                || (extensiveHealthChecks && (socket.isInputShutdown() || socket.isOutputShutdown()))) {
            Socket fresh = new Socket();
            try {
                // Only connectTimeout is applied here: readTimeout and writeTimeout are not set on
                // the socket, whereas OkHttp sets the read timeout on a socket it connects.
                fresh.connect(new InetSocketAddress(host, port), connectTimeout);
            } catch (IOException e) {
                fresh.close();
                throw e;
            }
            if (socket != null) socket.close();
            socket = fresh;
        }
        return this;
    }

    /** newCodec: opens a stream on the socket with the chain's read timeout */
    public final c h(u client, f_2 chain, Connection streamAllocation) throws IOException {
        return new c(socket, chain.j);
    }

    /** connection(): the socket */
    public final Socket b() {
        return socket;
    }
}
