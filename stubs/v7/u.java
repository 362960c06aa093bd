// Stand-in for OkHttp's OkHttpClient under its shrunk name v7.u: only the setting the interceptors read.
package v7;

public class u {

    /** retryOnConnectionFailure */
    public boolean D = true;
}
