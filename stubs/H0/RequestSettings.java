// Stand-in for the image loader's request options: the theme to load drawables with, and a
// signature, which a loader with no cache has no use for.
package H0;

import android.content.res.Resources;

import app.imaging.CacheKey;

public class RequestSettings {
    public Resources.Theme theme;

    public RequestSettings o(Resources.Theme theme) {
        this.theme = theme;
        return this;
    }

    /**
     * This stub drops the signature, while Glide's request options keep it as part of the
     * request's cache key.
     */
    public RequestSettings m(CacheKey signature) {
        return this;
    }
}
