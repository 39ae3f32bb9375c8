/* Stand-in for Fresco's pipeline (e.d.l.e.l): i sets it up with its configuration, h. */
package e.d.l.e;

public class l {
    public static j h;

    public static void i(j config) {
        h = config;
    }
}
