// Stand-in for AppCompat's activity: a platform Activity whose toolbar becomes its action bar.
package e;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

public class k_2 extends Activity {

    public void s(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public Bar l() {
        // Each call wraps the platform action bar in a new object.
        return new Bar(getActionBar());
    }

    public static final class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void z0(boolean showHomeAsUp) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        public void A0() {
            bar.setHomeButtonEnabled(true);
        }
    }
}
