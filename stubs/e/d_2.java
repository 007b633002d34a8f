// Stand-in for AppCompat's alert dialog parameters.
package e;

import android.content.DialogInterface;

public class d_2 {
    public int c;
    public CharSequence e;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
}
