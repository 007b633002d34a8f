// Stand-in for androidx LinearLayoutManager: one row, or one column, of items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.GridLayout;

public class LinearLayoutManager {
    final int columns;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // This stub ignores the context and reverseLayout, so items are always laid out in adapter
        // order.
        this(orientation == RecyclerView.HORIZONTAL ? GridLayout.UNDEFINED : 1);
    }

    LinearLayoutManager(int columns) {
        this.columns = columns;
    }
}
