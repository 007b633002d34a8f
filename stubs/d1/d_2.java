// Stand-in for Material's navigation item listener.
package d1;

import android.view.MenuItem;

public interface d_2 {

    boolean onNavigationItemSelected(MenuItem item);
}
