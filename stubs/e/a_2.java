// Stand-in for AppCompat's drawer toggle delegate: the toolbar's navigation icon and description.
package e;

import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

public class a_2 {
    private final Toolbar toolbar;

    a_2(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public boolean c() {
        return toolbar.getNavigationIcon() != null;
    }

    public void b(Drawable indicator, int contentDescription) {
        toolbar.setNavigationIcon(indicator);
        toolbar.setNavigationContentDescription(contentDescription);
    }
}
