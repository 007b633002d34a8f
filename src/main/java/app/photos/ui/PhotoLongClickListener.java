/*
 * Long-press handler that finds the RecyclerHolder owning the pressed view and, when both the
 * holder and its r field exist, passes the holder to that RecyclerView's J.
 */
package app.photos.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.watereffects.AllPhotoListActivity;

import h0.RecyclerHolder;

public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final AllPhotoListActivity activity;

    public PhotoLongClickListener(AllPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecyclerHolder holder = RecyclerView.M(view);
        if (holder != null) {
            RecyclerView recyclerView = holder.r;
            if (recyclerView != null) {
                recyclerView.J(holder);
            }
        }

        // Returning true marks the long press as consumed, so Android does not also fire a click
        // for the same touch.
        return true;
    }
}
