/*
 * Resolves the launcher activity from the manifest's launch intent and builds it with that same
 * intent. It then walks the grid and prints each title on its own line. Nothing is asserted, so
 * only an exception makes it fail.
 */
package com.draletro.watereffects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does, under Robolectric, and prints the effects that the home
 * screen lists. Not a test: surefire leaves it out, `mvn -B -q test -Dtest=Launch` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, intent).setup().get();
        ViewGroup effects = home.findViewById(R.id.grid);
        for (int i = 0; i < effects.getChildCount(); i++) {
            System.out.println(((TextView) effects.getChildAt(i).findViewById(R.id.title)).getText());
        }
    }
}
