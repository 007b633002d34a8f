// Stand-in for Material's BottomSheetBehavior: shows its sheet expanded or hides it.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior extends y.b {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public void G(int state) {
        // Every state but hidden just shows the whole sheet, with no collapsed height and no
        // animation.
        view.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
