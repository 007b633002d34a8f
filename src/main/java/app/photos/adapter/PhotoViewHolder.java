/*
 * Row holder with thumbnail, overlay and title views; PhotoAdapter assigns each from the inflated
 * layout, then sets the title and hides the overlay when binding.
 */
package app.photos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import h0.RecyclerHolder;

public final class PhotoViewHolder extends RecyclerHolder {
    public ImageView thumbnail;
    public ImageView overlay;
    public TextView title;

    public PhotoViewHolder(View itemView) {
        super(itemView);
    }
}
