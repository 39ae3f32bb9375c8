/* Stand-in for Fresco's native-code loader (e.d.n.m.a): a sets it up, b says if it is. */
package e.d.n.m;

public class a {
    private static c_2 loader;

    public static void a(c_2 systemLoader) {
        loader = systemLoader;
    }

    public static boolean b() {
        return loader != null;
    }
}
