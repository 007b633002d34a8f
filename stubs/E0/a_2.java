// Stand-in for AppCompat's alert dialog builder: builds a platform AlertDialog from its params.
package E0;

import android.app.AlertDialog;
import android.content.Context;

import e.d_2;

public class a_2 {
    public final d_2 b = new d_2();
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public AlertDialog a() {
        // The negative button always gets no listener here, while AppCompat's builder passes on
        // the listener that was set.
        return new AlertDialog.Builder(context).setIcon(b.c).setTitle(b.e).setMessage(b.g)
                .setPositiveButton(b.h, b.i).setNegativeButton(b.j, null).create();
    }
}
