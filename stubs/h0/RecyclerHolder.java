// Stand-in for RecyclerView's ViewHolder: an item's view and the RecyclerView that shows it (r).
package h0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHolder {
    public final View itemView;
    public RecyclerView r;

    public RecyclerHolder(View itemView) {
        this.itemView = itemView;
    }
}
