// Stand-in for the coordinator layout's LayoutParams: carries the behaviour that the child's
// app:layout_behavior names.
package y;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout.LayoutParams {
    public b a;

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        String name = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_behavior");
        if (name != null) {
            try {
                // This needs a fully qualified class name and a no-argument constructor, while
                // CoordinatorLayout also resolves relative names and calls a (Context,
                // AttributeSet) constructor.
                a = (b) Class.forName(name).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not inflate Behavior subclass " + name, e);
            }
        }
    }
}
