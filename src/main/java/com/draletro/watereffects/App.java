/*
 * Sets up process-wide state once, when Android creates the application, and publishes it through
 * static fields that any class can read.
 */
package com.draletro.watereffects;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Holds the app-wide state: the preferences and the effects, whose titles and drawables are
 * parallel arrays.
 */
public class App extends Application {
    /**
     * Set only in onCreate, so it stays null until the application has been created.
     */
    public static App instance;
    public static SharedPreferences prefs;

    public final String[] titles = {"Lake", "River", "Sea", "Pond", "Rain"};
    public final int[] imageResIds = {R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3,
            R.drawable.effect_4, R.drawable.effect_5};

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The preferences file is private and named after the package.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }
}
