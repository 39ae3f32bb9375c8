/* Stand-in for AppCompat's activity base (c.b.c.h): the platform Activity, whose action bar q() hands out. */
package c.b.c;

import android.app.Activity;

public class h extends Activity {
    public u q() {
        return new u(getActionBar());
    }
}
