/*
 * Names one setting by a non-empty string key, with a default value and the CacheKeyUpdater that
 * Options uses to digest it; identity rests on the key alone, so an Option works as a map key
 * inside Options.
 */
package app.imaging;

import android.text.TextUtils;

import e0.LruCache;

public final class Option {

    public static final LruCache EMPTY_UPDATER = new LruCache(10);

    public final Object value;
    public final CacheKeyUpdater updater;
    public final String key;

    // lazily filled from the key by Options
    public volatile byte[] keyBytes;

    public static Option memory(String key, Object value) {
        return new Option(key, value, EMPTY_UPDATER);
    }

    public Option(String key, Object value, CacheKeyUpdater updater) {
        // TextUtils.isEmpty is true for both null and "", so either key is rejected before any
        // field is set.
        if (TextUtils.isEmpty(key)) throw new IllegalArgumentException("Must not be null or empty");
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            final Option other = (Option) o;
            // Value and updater are ignored, so Option("a", 1, u) equals Option("a", 2, v), and
            // the two collide as map keys.
            return key.equals(other.key);
        }

        return false;
    }

    @Override
    public String toString() {
        return "Option{" +
            "key='" + key + '\'' +
        '}';
    }

    @Override
    public int hashCode() { return key.hashCode(); }
}
