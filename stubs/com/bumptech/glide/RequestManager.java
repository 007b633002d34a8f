// Stand-in for the image loader's request manager: the loader (a) and the context (b).
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    public final Glide a;
    public final Context b;

    RequestManager(Glide glide, Context context) {
        a = glide;
        b = context;
    }
}
