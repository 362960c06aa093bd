// Stand-in for Firebase's instance-id provider interface (shrunk name y5.a_2). The stand-in
// FirebaseMessaging has none (its field b stays null).
package y5;

public interface a_2 {
    /** getTokenTask. */
    z3.i_2<String> b();
}
