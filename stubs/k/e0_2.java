// Stand-in for AppCompat's text view: the platform TextView.
package k;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class e0_2 extends TextView {

    public e0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
