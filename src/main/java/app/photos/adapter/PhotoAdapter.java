/*
 * Binds PhotoItem rows in one of two modes fixed by the constructor: the two-argument form sets
 * viewType 0 and the three-argument form sets viewType 1. Each override switches on viewType, so e
 * inflates the matching layout and holder class, and d later casts back to that class. Mode 0
 * requests item.imageResId through Glide with a signature built from the app version and night
 * mode and shows the item's name; mode 1 requests the file at the item's path and wires thumbnail
 * and overlay to both listeners. Every bound view carries its position as a tag for
 * PhotoClickListener to read.
 */
package app.photos.adapter;

import D.ImageOptions;

import K0.AppVersionSignature;
import K0.SignatureCache;
import K0.UiModeSignature;

import B0.TransitionOptions;

import H0.RequestSettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.draletro.watereffects.R;

import app.imaging.CacheKey;
import app.photos.ui.PhotoClickListener;
import app.photos.ui.PhotoLongClickListener;

import h0.RecyclerAdapter;
import h0.RecyclerHolder;

import model.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PhotoAdapter extends RecyclerAdapter {
    public final List items;
    // 0 binds titled resource photos, 1 binds photos loaded from files
    public final int viewType;

    /**
     * For viewType 1 this must be a PhotoClickListener, since d casts it; the three-argument
     * constructor guarantees that.
     */
    public final View.OnClickListener clickListener;
    /**
     * Set only by the three-argument constructor; it stays null in viewType 0, where d never reads
     * it.
     */
    public PhotoLongClickListener longClickListener;

    @Override
    public final int a() {
        // Both branches return the full item count, so every element of items gets a row.
        switch(viewType) {
            case 0:
                return this.items.size();

            default:
                return this.items.size();
        }
    }

    public PhotoAdapter(ArrayList items, View.OnClickListener clickListener) {
        super();
        this.viewType = 0;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final void d(RecyclerHolder holder, int position) {
        switch (viewType) {
            case 0: {
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                PhotoItem item = (PhotoItem) items.get(position);
                ImageView thumbnail = photoHolder.thumbnail;

                RequestManager requestManager = Glide.d(thumbnail);
                RequestBuilder builder = new RequestBuilder(requestManager.a, requestManager, Drawable.class, requestManager.b);
                RequestSettings loaded = builder.y(item.imageResId);
                Context context = builder.q;
                RequestSettings themed = loaded.o(context.getTheme());

                // application version signature, cached per package name
                String packageName = context.getPackageName();
                // The cache is keyed by package name, so the package lookup below runs only when
                // no signature is cached yet.
                ConcurrentHashMap signatures = SignatureCache.a;
                CacheKey signature = (CacheKey) signatures.get(packageName);
                if (signature == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                        packageInfo = null;
                    }
                    // When the package lookup fails, a random UUID string becomes the version;
                    // because it is then cached, later binds reuse that same value.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                            : UUID.randomUUID().toString();
                    AppVersionSignature newSignature = new AppVersionSignature(version);
                    // If another thread stored a signature first, putIfAbsent returns it and that
                    // one is used, so concurrent binds settle on a single object.
                    signature = (CacheKey) signatures.putIfAbsent(packageName, newSignature);
                    if (signature == null) {
                        signature = newSignature;
                    }
                }

                // Only a light/dark switch changes this part of the key.
                int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                // Example: in night mode uiMode might be 0x21 (UI_MODE_NIGHT_YES |
                // UI_MODE_TYPE_NORMAL); masking with 0x30 leaves 0x20, while day mode gives 0x10,
                // so the two themes pass different values into UiModeSignature alongside the
                // version signature.
                RequestBuilder acquired = (RequestBuilder) themed.m(new UiModeSignature(uiMode, signature));
                TransitionOptions transition = new TransitionOptions();
                transition.a = new ImageOptions(1, false);
                acquired.z(transition).x(thumbnail);

                photoHolder.title.setText(item.name);
                photoHolder.overlay.setVisibility(View.GONE);
                thumbnail.setOnClickListener(clickListener);
                // The key R.id.photo equals the thumbnail's own id, so a listener reading
                // getTag(view.getId()), as PhotoClickListener does, gets the position at bind
                // time.
                thumbnail.setTag(R.id.photo, position);

                return;
            }

            default: {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                PhotoItem photoItem = (PhotoItem) items.get(position);
                PhotoClickListener photoClickListener = (PhotoClickListener) clickListener;
                ImageView thumbnail = imageViewHolder.thumbnail;
                RequestManager requestManager = Glide.d(thumbnail);
                File file = new File(photoItem.path);
                RequestBuilder builder = new RequestBuilder(requestManager.a, requestManager, Drawable.class, requestManager.b).y(file);

                TransitionOptions transition = new TransitionOptions();
                transition.a = new ImageOptions(1, false);

                builder.z(transition)
                        .x(thumbnail);
                // Thumbnail and overlay share the same click and long-click listeners, so a tap or
                // long press on either reaches the same handlers.
                thumbnail.setOnClickListener(photoClickListener);
                View overlay = imageViewHolder.overlay;
                overlay.setOnClickListener(photoClickListener);
                thumbnail.setOnLongClickListener(longClickListener);
                overlay.setOnLongClickListener(longClickListener);

                // Each view stores the position under its own id, matching the findViewById ids
                // used in e, so PhotoClickListener's getTag(view.getId()) works from either view.
                thumbnail.setTag(R.id.photo, position);
                overlay.setTag(R.id.photo_overlay, position);
                return;
            }
        }
    }

    @Override
    public final void f(RecyclerHolder rh) {
        // Only casts the holder to the class e created for this viewType and returns; a holder of
        // the other class would throw ClassCastException.
        switch(viewType) {
            case 0:
                PhotoViewHolder holder = (PhotoViewHolder) rh;
                return;

            default:
                ImageViewHolder imageHolder = (ImageViewHolder) rh;
                return;
        }
    }

    @Override
    public final RecyclerHolder e(ViewGroup viewGroup, int i) {
        View v;

        // The int argument is not consulted; the adapter-wide viewType picks the layout and holder
        // class, so all rows of one adapter share a layout.
        switch (viewType) {
            case 0:
                v = LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.activity_main_photo_item, viewGroup, false);

                PhotoViewHolder photoHolder = new PhotoViewHolder(v);
                photoHolder.thumbnail = v.findViewById(R.id.photo);
                photoHolder.overlay = v.findViewById(R.id.photo_overlay);
                photoHolder.title = v.findViewById(R.id.title);

                return photoHolder;

            default:
                v = LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.activity_all_photos_item, viewGroup, false);

                ImageViewHolder imageHolder = new ImageViewHolder(v);
                imageHolder.thumbnail = v.findViewById(R.id.photo);
                imageHolder.overlay = v.findViewById(R.id.photo_overlay);

                return imageHolder;
        }
    }

    public PhotoAdapter(ArrayList items, PhotoClickListener clickListener, PhotoLongClickListener longClickListener) {
        super();
        this.viewType = 1;
        this.items = items;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }
}
