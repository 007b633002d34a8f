// Stand-in for AppCompat's drawer toggle: puts the drawer indicator and its description on the
// toolbar, opens or closes the start drawer from the toolbar's navigation icon and follows the
// drawer's state.
package e;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

import com.draletro.watereffects.R;

public class b {
    public final a_2 a;
    public final DrawerLayout b;
    public final Drawable c;
    // descriptions while the drawer is closed (d) and open (e)
    public final int d = R.string.drawer_open;
    public final int e = R.string.drawer_close;
    public boolean f;

    public b(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new a_2(toolbar);
        b = drawerLayout;
        // The icon is a fixed platform icon, so the indicator never turns into an arrow as the
        // drawer opens.
        c = activity.getDrawable(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(view -> {
            View drawer = b.e(Gravity.START);
            if (drawer != null && DrawerLayout.m(drawer)) {
                b.c();
            } else {
                b.p(Gravity.START);
            }
        });
    }

    // 1 is open, 0 closed
    public void d(float position) {
        a.b(c, position == 1 ? e : d);
    }
}
