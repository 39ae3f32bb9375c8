/* Stand-in for Google Mobile Ads' ad listener (e.e.b.a.a.b). */
package e.e.b.a.a;

public abstract class b {
    public void onAdClosed() {
    }
}
