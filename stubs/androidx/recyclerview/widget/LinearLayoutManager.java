/* Stand-in for AndroidX's LinearLayoutManager: an item a row. */
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    int spanCount = 1;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }
}
