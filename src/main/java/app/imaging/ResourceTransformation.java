/*
 * A CacheKey that maps a Resource to another at a target width and height.
 */
package app.imaging;

import android.content.Context;

import s0.Resource;

public interface ResourceTransformation extends CacheKey {

    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
