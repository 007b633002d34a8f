// Stand-in for androidx CoordinatorLayout: a FrameLayout whose children carry the behaviour that
// their layout names.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import y.e_2;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public e_2 generateLayoutParams(AttributeSet attrs) {
        return new e_2(getContext(), attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        y.b behavior = ((e_2) child.getLayoutParams()).a;
        if (behavior != null) {
            // The behaviour only learns its child here; the real CoordinatorLayout also sends
            // layout, touch and scroll events through it.
            behavior.view = child;
        }
    }
}
