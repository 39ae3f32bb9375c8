/* Stand-in for AppCompat's action bar over the platform's, with its toolbar. */
package androidx.appcompat.app;

import android.app.ActionBar;

/**
 * Sends its calls to the platform ActionBar, unlike AppCompat's own toolbar.
 */
public class WindowDecorActionBar {
    public final DecorToolbar mDecorToolbar = new DecorToolbar();
    final ActionBar bar;

    WindowDecorActionBar(ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    public class DecorToolbar {
        public void setTitle(CharSequence title) {
            bar.setTitle(title);
        }

        public void setSubtitle(CharSequence subtitle) {
            bar.setSubtitle(subtitle);
        }
    }
}
