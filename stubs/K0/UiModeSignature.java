// Stand-in for the image loader's ui mode signature: a cache key of the night mode and the app
// version signature.
package K0;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.imaging.CacheKey;

public record UiModeSignature(int uiMode, CacheKey signature) implements CacheKey {

    @Override
    public void updateDigest(MessageDigest digest) {
        signature.updateDigest(digest);
        digest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }
}
