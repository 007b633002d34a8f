/*
 * Holds one static HashMap, CACHE, shared by every user of this class.
 */
package app.photos.ui;

import java.util.HashMap;

public abstract class BitmapCache {
    public static final HashMap CACHE = new HashMap();
}
