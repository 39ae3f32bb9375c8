/* Stand-in for Fresco's tracing (e.d.l.q.b_2): off. */
package e.d.l.q;

public class b_2 {
    public static boolean b() {
        return false;
    }
}
