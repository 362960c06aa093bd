// Stand-in for OkHttp's Interceptor under its shrunk name v7.t_2: one step of a request chain.
package v7;

import java.io.IOException;

import z7.f_2;

public interface t_2 {

    /** intercept(chain): returns the response, usually by proceeding with the chain */
    z_2 a(f_2 chain) throws IOException;
}
