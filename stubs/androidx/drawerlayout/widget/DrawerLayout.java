// Stand-in for androidx DrawerLayout: the children with a left or right layout_gravity are its
// drawers, shown while open and gone while closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private e.b listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        c();
    }

    // the drawer on the side of gravity, or null
    public View e(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == side(gravity)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public static boolean m(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public void p(int gravity) {
        show(e(gravity), true);
    }

    // closes every open drawer
    public void c() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int side = side(child);
            if ((side == Gravity.LEFT || side == Gravity.RIGHT) && m(child)) {
                show(child, false);
            }
        }
    }

    public void setDrawerListener(e.b listener) {
        this.listener = listener;
    }

    private void show(View drawer, boolean open) {
        // Opening and closing happen at once, with no slide, so the listener only ever sees the
        // end positions 1 and 0.
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            listener.d(open ? 1 : 0);
        }
    }

    private int side(View child) {
        return side(((LayoutParams) child.getLayoutParams()).gravity);
    }

    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
