/*
 * Row holder with thumbnail and overlay views, which PhotoAdapter assigns after inflating the
 * layout.
 */
package app.photos.adapter;

import android.view.View;
import android.widget.ImageView;

import h0.RecyclerHolder;

public final class ImageViewHolder extends RecyclerHolder {
    public ImageView thumbnail;
    public ImageView overlay;

    public ImageViewHolder(View view) {
        super(view);
    }
}
