// Stand-in for the image loader's app version signature: a cache key of the version.
package K0;

import java.security.MessageDigest;

import app.imaging.CacheKey;

public record AppVersionSignature(String version) implements CacheKey {

    @Override
    public void updateDigest(MessageDigest digest) {
        digest.update(version.getBytes(CHARSET));
    }
}
