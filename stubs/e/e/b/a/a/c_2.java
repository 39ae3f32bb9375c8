/* Stand-in for Google Mobile Ads' ad request (e.e.b.a.a.c_2) and its builder a. */
package e.e.b.a.a;

public class c_2 {
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
