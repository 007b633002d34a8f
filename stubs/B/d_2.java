// Stand-in for core's FileProvider path strategy: the authority and its configured roots by name.
package B;

import java.io.File;
import java.util.HashMap;

public final class d_2 {
    public final String a;
    public final HashMap b = new HashMap();

    public d_2(String authority) {
        a = authority;
    }

    // whether path lies in root
    public static boolean a(String path, String root) {
        return path.equals(root) || path.startsWith(root.endsWith(File.separator) ? root : root + File.separator);
    }
}
