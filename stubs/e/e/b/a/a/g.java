/* Stand-in for Google Mobile Ads' interstitial (e.e.b.a.a.g): b readies it, a says if it is, f shows and closes it. */
package e.e.b.a.a;

import android.content.Context;

public class g {
    private b listener;
    private boolean ready;

    public g(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void c(b listener) {
        this.listener = listener;
    }

    public void b(c_2 request) {
        ready = true;
    }

    public boolean a() {
        return ready;
    }

    public void f() {
        ready = false;
        if (listener != null) listener.onAdClosed();
    }
}
