// Stand-in for OkHttp's Response under its shrunk name v7.z_2: the status code (c).
package v7;

public class z_2 {

    public final int c;

    public z_2(int code) {
        this.c = code;
    }
}
