/*
 * Checks ReflectionPreviewActivity against a known 80x60 picture, red above and green below, so
 * results can be read pixel by pixel. start passes the picture and the effect index as extras.
 * finishTasks then waits for the background ReflectionTasks and runs their main-thread completion,
 * which every check needs before it reads previewBitmap. With the check box on, the picture sits
 * above its flipped copy at 80x120 and the effect colours the lower part. With it off, the effect
 * goes over the picture itself at 80x60. DecodingMedia makes the activity receive the real pixels.
 */
package com.draletro.watereffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ReflectionPreviewActivityTest.DecodingMedia.class)
public class ReflectionPreviewActivityTest {
    static final int PHOTO_TOP = Color.RED;
    static final int PHOTO_BOTTOM = Color.GREEN;
    /**
     * Expected colours near the bottom of the result; only entries 0 and 4 are sampled by these
     * tests.
     */
    static final int[] EFFECT_COLOURS = {Color.rgb(21, 101, 192), 0, 0, 0, Color.rgb(106, 27, 154)};

    // Robolectric's getBitmap gives a blank 100x100 bitmap; this one decodes the image as Android does
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                // decodeStream returns null when it cannot read the data, which undecodable relies
                // on.
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    // an 80x60 photo, red above and green below, as the crop screen leaves it
    static Uri photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_TOP);
        // Rows 30 to 59 turn green, so the colour border lies at y = 30.
        for (int y = 30; y < 60; y++) {
            for (int x = 0; x < 80; x++) {
                bitmap.setPixel(x, y, PHOTO_BOTTOM);
            }
        }
        // Same file name that HomeActivity gives the crop output.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "CROPPED_IMAGE_NAME.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    // an empty file, which no decoder reads
    static Uri undecodable() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not-an-image.png");
        // Zero bytes, so decoding yields null instead of throwing.
        new FileOutputStream(file).close();
        return Uri.fromFile(file);
    }

    static ReflectionPreviewActivity start(Uri uri, int filterIndex) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReflectionPreviewActivity.class)
                .putExtra("extraUri", uri).putExtra("extraFilterIndex", filterIndex);
        ReflectionPreviewActivity preview = Robolectric.buildActivity(ReflectionPreviewActivity.class, intent).setup().get();
        // Waits here so every caller gets an activity whose first generation has finished.
        finishTasks();
        return preview;
    }

    // waits for the ReflectionTasks started so far, then runs their onPostExecute
    static void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in order, so this countdown runs only after
        // every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Fails instead of hanging if the tasks take more than 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // onPostExecute is posted to the main looper, and idling it delivers those calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertReflection(ReflectionPreviewActivity preview, int effect) {
        Bitmap shown = ((BitmapDrawable) preview.previewView.getDrawable()).getBitmap();
        // The view shows the activity's own previewBitmap, not a copy.
        assertSame(preview.previewBitmap, shown);
        assertEquals(80, shown.getWidth());
        // 120 is two stacked 60-pixel copies.
        assertEquals(120, shown.getHeight());
        // y = 5 and y = 55 fall in the red and green halves of the unflipped picture.
        assertEquals(PHOTO_TOP, shown.getPixel(40, 5));
        assertEquals(PHOTO_BOTTOM, shown.getPixel(40, 55));
        // the flipped photo starts with its bottom, where the effect is transparent
        assertEquals(PHOTO_BOTTOM, shown.getPixel(40, 62));
        // y = 100 lies in the flipped copy, where the effect colour covers it.
        assertEquals(EFFECT_COLOURS[effect], shown.getPixel(40, 100));
    }

    static void assertEffectOnly(ReflectionPreviewActivity preview, int effect) {
        Bitmap shown = ((BitmapDrawable) preview.previewView.getDrawable()).getBitmap();
        assertEquals(80, shown.getWidth());
        // The height stays 60: the effect is drawn on the picture with no flipped copy.
        assertEquals(60, shown.getHeight());
        assertEquals(PHOTO_TOP, shown.getPixel(40, 5));
        // y = 58, near the bottom, carries the effect colour instead of green.
        assertEquals(EFFECT_COLOURS[effect], shown.getPixel(40, 58));
    }

    @Test
    public void generatesTheReflectionOrOnlyTheEffect() throws Exception {
        ReflectionPreviewActivity reflected = start(photo(), 0);
        // The check box starts checked for effect 0 and unchecked for effect 4.
        assertTrue(reflected.filterCheckBox.isChecked());
        assertReflection(reflected, 0);

        ReflectionPreviewActivity effectOnly = start(photo(), 4);
        assertFalse(effectOnly.filterCheckBox.isChecked());
        assertEffectOnly(effectOnly, 4);

        // Reset so the check below sees only dialogs from the undecodable start.
        ShadowDialog.reset();
        ReflectionPreviewActivity undecodable = start(undecodable(), 0);
        // An unreadable picture leaves previewBitmap null and shows no dialog.
        assertNull(undecodable.previewBitmap);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theCheckBoxRegeneratesFromTheOriginal() throws Exception {
        ReflectionPreviewActivity preview = start(photo(), 0);
        // Each click regenerates from the original picture; two toggles must give back a plain
        // reflection, not a reflection of a reflection.
        preview.filterCheckBox.performClick();
        finishTasks();
        assertEffectOnly(preview, 0);
        preview.filterCheckBox.performClick();
        finishTasks();
        assertReflection(preview, 0);
    }

    @Test
    public void tappingAnEffectRegeneratesWithIt() throws Exception {
        ReflectionPreviewActivity preview = start(photo(), 0);
        ViewGroup effects = preview.findViewById(R.id.grid);
        assertEquals(5, effects.getChildCount());
        // The tap goes through ItemClickListener's default branch; the check box stays checked, so
        // the result is a reflection with effect 4.
        effects.getChildAt(4).findViewById(R.id.photo).performClick();
        finishTasks();
        assertEquals(4, preview.filterIndex);
        assertReflection(preview, 4);
    }

    @Test
    public void saveWritesThePreviewAndOpensTheSavedImages() throws Exception {
        // The same Pictures/WaterReflection folder that ImageStorage.createImageFile writes to.
        File folder = SavedImagesTest.folder();
        // a file where the folder goes, so no image file can be made
        folder.getParentFile().mkdirs();
        new FileOutputStream(folder).close();
        ReflectionPreviewActivity failing = start(photo(), 4);
        shadowOf(failing).clickMenuItem(R.id.menu_item_save);
        finishTasks();
        assertEquals("Image could not be saved.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(failing).getNextStartedActivity());
        assertFalse(failing.isFinishing());
        // Removing the blocking file lets the next save create the folder.
        folder.delete();

        ReflectionPreviewActivity preview = start(photo(), 4);
        shadowOf(preview).clickMenuItem(R.id.menu_item_save);
        finishTasks();
        File[] saved = folder.listFiles();
        // Exactly one file, so the failed save left nothing behind.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(80, png.getWidth());
        // 80x60 because effect 4 starts with the check box off.
        assertEquals(60, png.getHeight());
        assertEquals(EFFECT_COLOURS[4], png.getPixel(40, 58));
        assertEquals("Image saved successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(AllPhotoListActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());

        // With no previewBitmap, saving writes no file, yet the activity still opens the saved
        // images and finishes.
        ReflectionPreviewActivity empty = start(undecodable(), 0);
        shadowOf(empty).clickMenuItem(R.id.menu_item_save);
        finishTasks();
        assertEquals(1, folder.listFiles().length);
        assertEquals(AllPhotoListActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        assertTrue(empty.isFinishing());
    }
}
