/* Stand-in for AppCompat's action bar (c.b.c.u) over the platform's: c the up arrow, e_3 its toolbar (o the subtitle). */
package c.b.c;

import android.app.ActionBar;

public class u {
    public final Toolbar e_3 = new Toolbar();
    final ActionBar bar;

    u(ActionBar bar) {
        this.bar = bar;
    }

    public void c(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    public class Toolbar {
        public void setTitle(CharSequence title) {
            bar.setTitle(title);
        }

        public void o(CharSequence subtitle) {
            bar.setSubtitle(subtitle);
        }
    }
}
