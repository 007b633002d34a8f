// Stand-in for androidx RecyclerView: creates, binds and shows a holder for every item of its
// adapter at once, in the rows and columns that its layout manager asks for. It recycles nothing
// until the adapter is replaced.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;

import h0.RecyclerAdapter;
import h0.RecyclerHolder;

public class RecyclerView extends GridLayout {
    private final ArrayList<RecyclerHolder> holders = new ArrayList<>();
    private RecyclerAdapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setColumnCount(layoutManager.columns);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(RecyclerAdapter adapter) {
        for (RecyclerHolder holder : holders) {
            this.adapter.f(holder);
        }
        holders.clear();
        removeAllViews();
        this.adapter = adapter;
        for (int i = 0; i < adapter.a(); i++) {
            // Every item gets its own holder of view type 0, while RecyclerView creates holders
            // only for visible items and asks the adapter for each item's type.
            RecyclerHolder holder = adapter.e(this, 0);
            holder.r = this;
            holders.add(holder);
            adapter.d(holder, i);
            addView(holder.itemView);
        }
    }

    // the holder of the item that view is in, or null
    public static RecyclerHolder M(View view) {
        for (View item = view; item.getParent() instanceof View; item = (View) item.getParent()) {
            if (item.getParent() instanceof RecyclerView) {
                RecyclerView parent = (RecyclerView) item.getParent();
                return parent.holders.get(parent.indexOfChild(item));
            }
        }
        return null;
    }

    public int J(RecyclerHolder holder) {
        return holders.indexOf(holder);
    }
}
