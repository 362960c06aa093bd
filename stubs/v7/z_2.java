// Stand-in for OkHttp's Response under its shrunk name v7.z_2: the request it answers, the status
// code (c) and the body text (g).
package v7;

public class z_2 {

    public final x_2 a;
    public final int c;
    public final String g;

    public z_2(x_2 request, int code, String body) {
        this.a = request;
        this.c = code;
        this.g = body;
    }
}
