// Stand-in for the image loader's request builder: loads its model, a drawable id (with the theme
// given) or a file, into an ImageView at once, with no cache and no transition.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

import B0.TransitionOptions;
import H0.RequestSettings;

public final class RequestBuilder extends RequestSettings {
    public final Context q;
    private Object model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        q = context;
    }

    public RequestBuilder y(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder z(TransitionOptions transition) {
        return this;
    }

    /**
     * The image is decoded at once on the calling thread, with no resizing, while Glide loads it
     * in the background and sets it later.
     */
    public void x(ImageView view) {
        if (model instanceof File) {
            view.setImageBitmap(BitmapFactory.decodeFile(((File) model).getPath()));
        } else {
            view.setImageDrawable(q.getResources().getDrawable((Integer) model, theme));
        }
    }
}
