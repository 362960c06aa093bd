/*
 * Opens a stream for a chain: it asks the chain's connection object for a new stream and records
 * that stream on the object while holding its lock. It then passes the request, connection and
 * stream on through the chain's b method.
 */
package app.net;

import java.io.IOException;

import v7.t_2;
import v7.u;
import v7.x_2;
import v7.z_2;

import z7.f_2;

public final class ConnectInterceptor implements t_2 {
    public final u client;

    public ConnectInterceptor(u client) {
        this.client = client;
    }

    @Override
    public final z_2 a(f_2 chain) throws IOException {
        x_2 request = chain.f;
        Connection streamAllocation = chain.b;
        // The flag passed along is true for any request whose b field is not "GET".
        boolean nonGetRequest = !request.b.equals("GET");
        u currentClient = client;
        int i = chain.i;
        int j = chain.j;
        int k = chain.k;
        // Throws NullPointerException here when client is null.
        currentClient.getClass();
        z7.c newStream;
        try {
            newStream = streamAllocation.e(i, j, k, currentClient.D, nonGetRequest).h(currentClient, chain, streamAllocation);
            synchronized (streamAllocation.d) {
                streamAllocation.l = newStream;
            }
        } catch (IOException e) {
            throw new ConnectionFailedException(e);
        }
        return chain.b(request, streamAllocation, newStream, streamAllocation.b());
    }
}
