// Stand-in for core's ContextCompat: gives a colour resource.
package B;

import android.content.Context;

public final class b {

    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
