// Stand-in for the support library's recycler view: a scroll view that builds every row at once.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private final LinearLayout rows;
    private ei layoutManager;
    private Adapter<?> adapter;

    public RecyclerView(Context context) {
        super(context);
        rows = addRows(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = addRows(context);
    }

    private LinearLayout addRows(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }

    public void setLayoutManager(ei layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        rebuild();
    }

    private void rebuild() {
        rows.removeAllViews();
        if (adapter != null) {
            build(adapter, layoutManager == null ? 1 : layoutManager.columns());
        }
    }

    private <VH extends ViewHolder> void build(Adapter<VH> adapter, int columns) {
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                // A short last row keeps the same item width as the full rows.
                row.setWeightSum(columns);
                rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            VH holder = adapter.onCreateViewHolder(row, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            // The item keeps the height that its own layout gives.
            ViewGroup.LayoutParams own = holder.itemView.getLayoutParams();
            int height = own == null ? ViewGroup.LayoutParams.WRAP_CONTENT : own.height;
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, height, 1f));
        }
    }
}
