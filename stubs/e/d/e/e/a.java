/* Stand-in for Fresco's log (e.d.e.e.a). */
package e.d.e.e;

import android.util.Log;

public class a {
    public static void k(Class<?> source, String message) {
        Log.w(source.getSimpleName(), message);
    }
}
