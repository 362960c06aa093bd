// Stand-in for OkHttp's RealInterceptorChain under its shrunk name z7.f_2: the interceptors (a),
// the stream allocation (b), codec (c), connection (d), index of the next interceptor (e), the
// request (f) and the connect/read/write timeouts (i, j, k).
package z7;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

import app.net.Connection;
import v7.t_2;
import v7.x_2;
import v7.z_2;

public final class f_2 {

    public final List<t_2> a;
    public final Connection b;
    public final c c;
    public final Socket d;
    public final int e;
    public final x_2 f;
    public final int i;
    public final int j;
    public final int k;

    public f_2(List<t_2> interceptors, Connection streamAllocation, c codec, Socket connection, int index,
               x_2 request, int connectTimeout, int readTimeout, int writeTimeout) {
        this.a = interceptors;
        this.b = streamAllocation;
        this.c = codec;
        this.d = connection;
        this.e = index;
        this.f = request;
        this.i = connectTimeout;
        this.j = readTimeout;
        this.k = writeTimeout;
    }

    /** proceed(request, streamAllocation, codec, connection): runs the next interceptor */
    public final z_2 b(x_2 request, Connection streamAllocation, c codec, Socket connection) throws IOException {
        f_2 next = new f_2(a, streamAllocation, codec, connection, e + 1, request, i, j, k);
        // Unlike OkHttp's proceed, this does no checks: past the last interceptor it throws
        // IndexOutOfBoundsException rather than AssertionError, and a null response passes
        // through.
        return a.get(e).a(next);
    }
}
