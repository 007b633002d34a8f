/*
 * Stores chosen Option values in an ArrayMap keyed by Option and serves as a CacheKey:
 * updateDigest passes every entry through its option's updater, while equals and hashCode compare
 * map contents.
 */
package app.imaging;

import java.security.MessageDigest;

import android.util.ArrayMap;

public final class Options implements CacheKey {

    public final ArrayMap values = new ArrayMap(0);

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            final Option option = (Option) values.keyAt(i);
            final Object value = values.valueAt(i);
            final CacheKeyUpdater updater = option.updater;
            // The key is encoded once and kept on the shared Option, so later digests reuse the
            // same bytes.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CHARSET);
            }

            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public Object getValue(Option option) {
        // containsKey is checked first, so a value explicitly stored as null comes back as null
        // rather than the option's default.
        if (values.containsKey(option)) {
            return values.get(option);
        }

        return option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            final Options other = (Options) o;
            return values.equals(other.values);
        }

        return false;
    }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() {
        return "Options{" +
            "values=" + values +
        '}';
    }
}
