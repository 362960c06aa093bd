// Stand-in for OkHttp's Request under its shrunk name v7.x_2: only the method (b) the interceptor reads.
package v7;

public class x_2 {

    public final String b;

    public x_2(String method) {
        this.b = method;
    }
}
