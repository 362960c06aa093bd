// Stand-in for OkHttp's Request under its shrunk name v7.x_2: the URL (a) and method (b).
package v7;

public class x_2 {

    public final String a;
    public final String b;

    public x_2(String url, String method) {
        this.a = url;
        this.b = method;
    }
}
