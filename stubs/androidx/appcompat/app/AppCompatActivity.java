/* Stand-in for AppCompat's activity: the platform's, with its action bar. */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public WindowDecorActionBar getSupportActionBar() {
        return new WindowDecorActionBar(getActionBar());
    }
}
