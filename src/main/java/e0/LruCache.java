/*
 * update ignores all of its arguments, so a value passed through it never changes the resulting
 * digest.
 */
package e0;

import app.imaging.CacheKeyUpdater;

import java.security.MessageDigest;

/**
 * The updater of memory options: they are no part of a cache key, so the digest is left as it is.
 */
public final class LruCache implements CacheKeyUpdater {

    public LruCache(int maxSize) {
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
