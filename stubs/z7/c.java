// Stand-in for OkHttp's HttpCodec under its shrunk name z7.c: a stream opened on a connection's
// socket, with the read timeout set on it.
package z7;

import java.io.IOException;
import java.net.Socket;

public class c {

    public final Socket socket;

    public c(Socket socket, int readTimeout) throws IOException {
        this.socket = socket;
        socket.setSoTimeout(readTimeout);
    }
}
