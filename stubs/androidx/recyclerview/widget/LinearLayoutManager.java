/* Stand-in for AndroidX's LinearLayoutManager: an item a row, top to bottom, as (1, false) asks. */
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    int spanCount = 1;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }
}
