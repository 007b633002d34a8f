/*
 * Static helpers: one opens a package's store page through a market: URI, and the other reserves a
 * fresh picture file.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class ImageStorage {

    public static void openStore(String packageName, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Returns a new, unique .png file in Pictures/WaterReflection, making the folder when it is
     * missing.
     */
    public static File createImageFile() throws IOException {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WaterReflection");
        // The mkdirs result is ignored; if a plain file sits where the folder goes, createTempFile
        // throws IOException to the caller.
        directory.mkdirs();
        return File.createTempFile("reflection_", ".png", directory);
    }
}
