// Stand-in for Material's NavigationView: lists the items of its app:menu and hands a tapped one
// to its listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import d1.d_2;

public class NavigationView extends LinearLayout {
    private d_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0), menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Each item is a plain text row with no icon, checked state or header, unlike
            // Material's styled menu list.
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setOnClickListener(v -> listener.onNavigationItemSelected(item));
            addView(view);
        }
    }

    public void setNavigationItemSelectedListener(d_2 listener) {
        this.listener = listener;
    }
}
