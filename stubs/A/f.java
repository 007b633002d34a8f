// Stand-in for core's ActivityCompat: asks for permissions with request code 101.
package A;

import android.app.Activity;

public final class f {

    public static void g(Activity activity, String[] permissions) {
        // The request code is always 101 here, while ActivityCompat takes the code as an argument.
        activity.requestPermissions(permissions, 101);
    }
}
