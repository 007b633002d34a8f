// Stand-in for the image loader's cache of app version signatures by package name.
package K0;

import java.util.concurrent.ConcurrentHashMap;

public final class SignatureCache {
    public static final ConcurrentHashMap a = new ConcurrentHashMap();
}
