/* Stand-in for AppCompat's activity base: the platform Activity, whose action bar it hands out. */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public WindowDecorActionBar getSupportActionBar() {
        return new WindowDecorActionBar(getActionBar());
    }
}
