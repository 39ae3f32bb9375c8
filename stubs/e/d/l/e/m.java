/* Stand-in for a Fresco switch (e.d.l.e.m) that the application turns on. */
package e.d.l.e;

public class m {
    public static boolean a;
}
