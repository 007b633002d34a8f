/*
 * Receives an option's encoded key, its value and a digest; Options.updateDigest calls it once per
 * stored option.
 */
package app.imaging;

import java.security.MessageDigest;

public interface CacheKeyUpdater {

    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
