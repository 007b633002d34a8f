// Stand-in for the image loader's entry point: hands out a request manager for a view's context.
package com.bumptech.glide;

import android.view.View;

public final class Glide {

    public static RequestManager d(View view) {
        // A new loader and manager are made on every call, while Glide reuses a single loader.
        return new RequestManager(new Glide(), view.getContext());
    }
}
