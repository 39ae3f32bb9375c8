/* Stand-in for AndroidX's RecyclerView: the adapter's views in rows of the span count. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private LinearLayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    /**
     * Unlike AndroidX's RecyclerView, which binds only visible positions and recycles holders,
     * this stub creates and binds a new holder for every item whenever the adapter or layout
     * manager is set.
     */
    private void rebuild() {
        rows.removeAllViews();
        if (adapter == null || layoutManager == null) return;
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i % layoutManager.spanCount == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(layoutManager.spanCount);
                rows.addView(row);
            }
            ViewHolder holder = adapter.onCreateViewHolder(row, 0);
            adapter.onBindViewHolder(holder, i);
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
