/* Stand-in for Fresco's entry point (e.d.i.b.a.b_2): a its view supplier, b set up. */
package e.d.i.b.a;

public class b_2 {
    public static e_2 a;
    public static boolean b;
}
