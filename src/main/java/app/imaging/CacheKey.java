/*
 * Contract for keys that write themselves into a MessageDigest and redeclare equals and hashCode;
 * CHARSET pins UTF-8.
 */
package app.imaging;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {

    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest digest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
