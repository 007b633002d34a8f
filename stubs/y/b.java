// Stand-in for the coordinator layout's Behavior: attached to the child whose layout names it.
package y;

import android.view.View;

public abstract class b {
    public View view;
}
