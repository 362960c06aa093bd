// Stand-in for OkHttp's RouteException: an unchecked wrapper for an IOException met while connecting.
package app.net;

import java.io.IOException;

public class ConnectionFailedException extends RuntimeException {

    public ConnectionFailedException(IOException cause) {
        super(cause);
    }
}
