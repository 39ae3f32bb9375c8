/* Stand-in for Fresco's pipeline configuration (e.d.l.e.j) and its builder a. */
package e.d.l.e;

import android.content.Context;

public class j {
    public j(a builder, Object unused) {
    }

    public static class a {
        public a(Context context, Object unused) {
        }
    }
}
