/*
 * Covers the saved-images list and the single-image viewer using real PNG files in the public
 * Pictures/WaterReflection folder. save writes a 4x4 PNG and sets its modification time, which
 * gives the three files from saveThree a known order. view opens ViewImageActivity with the file's
 * absolute path parsed as the extra_image URI. The list must show files newest first, reload on
 * resume, consume long presses and delete everything after confirmation. The viewer must show,
 * delete and share a file, sharing through the provider only for files under its roots.
 */
package com.draletro.watereffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedImagesTest {

    static File folder() {
        // Matches the folder used by ImageStorage.createImageFile, so what the app saves is what
        // these tests read.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WaterReflection");
    }

    static File save(File folder, String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any decodable image will do, so 4x4 is enough.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after writing, since writing the file updates its time.
        file.setLastModified(modified);
        return file;
    }

    // three saved files, the newest last
    static File[] saveThree() throws IOException {
        // Times are in milliseconds, so b at 3,000,000 is newest, then c, then a.
        return new File[] {save(folder(), "a.png", 1_000_000), save(folder(), "b.png", 3_000_000), save(folder(), "c.png", 2_000_000)};
    }

    static ViewImageActivity view(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity.class)
                .putExtra("extra_image", Uri.parse(file.getAbsolutePath()));
        return Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
    }

    static AlertDialog confirmDeleteAll(AllPhotoListActivity list) {
        shadowOf(list).clickMenuItem(R.id.menu_item_delete);
        // Returns the most recent dialog, which is the one the delete item just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Confirm", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void listsTheSavedFilesNewestFirst() throws IOException {
        saveThree();
        AllPhotoListActivity list = Robolectric.buildActivity(AllPhotoListActivity.class).setup().get();
        ViewGroup grid = list.findViewById(R.id.grid_photos);
        assertEquals(3, grid.getChildCount());
        // Ordered by modification time, not by name.
        assertEquals("b.png", list.photoItems.get(0).name);
        assertEquals("c.png", list.photoItems.get(1).name);
        assertEquals("a.png", list.photoItems.get(2).name);
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.photo)).getDrawable());
        // The path label is the folder path followed by a slash.
        assertEquals(folder().getPath() + "/", ((TextView) list.findViewById(R.id.textViewPath)).getText().toString());
        assertEquals("Saved Images", list.toolbar.getTitle().toString());
    }

    @Test
    public void tappingAPhotoOpensItAndTheListReloadsOnReturn() throws IOException {
        File[] files = saveThree();
        ActivityController<AllPhotoListActivity> controller = Robolectric.buildActivity(AllPhotoListActivity.class).setup();
        AllPhotoListActivity list = controller.get();
        ViewGroup grid = list.findViewById(R.id.grid_photos);
        // Child 1 is the second newest, c.png, which is files[2]; the tap goes to photo_overlay.
        grid.getChildAt(1).findViewById(R.id.photo_overlay).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.parse(files[2].getAbsolutePath()), opened.getParcelableExtra("extra_image"));

        files[0].delete();
        // After a.png is deleted, pause and resume rebuild the grid from the folder, now holding
        // two files.
        controller.pause().resume();
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void aLongPressIsConsumedAndOpensNothing() throws IOException {
        saveThree();
        AllPhotoListActivity list = Robolectric.buildActivity(AllPhotoListActivity.class).setup().get();
        ViewGroup grid = list.findViewById(R.id.grid_photos);
        // performLongClick returns true only when a listener consumed it, which must hold for both
        // the photo and the overlay.
        assertTrue(grid.getChildAt(0).findViewById(R.id.photo).performLongClick());
        assertTrue(grid.getChildAt(2).findViewById(R.id.photo_overlay).performLongClick());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theToolbarNavigationClosesTheList() {
        AllPhotoListActivity list = Robolectric.buildActivity(AllPhotoListActivity.class).setup().get();
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // The navigation button is found by its type rather than by an id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(list.isFinishing());
    }

    @Test
    public void deleteAllAsksThenDeletesEveryFile() throws IOException {
        AllPhotoListActivity none = Robolectric.buildActivity(AllPhotoListActivity.class).setup().get();
        // With no saved files, confirming still finishes the list.
        confirmDeleteAll(none).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so anything the click posted to the main looper runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(none.isFinishing());

        saveThree();
        AllPhotoListActivity list = Robolectric.buildActivity(AllPhotoListActivity.class).setup().get();
        AlertDialog dialog = confirmDeleteAll(list);
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel keeps all three files and leaves the list open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, folder().listFiles().length);
        assertFalse(list.isFinishing());

        dialog = confirmDeleteAll(list);
        assertEquals("Delete all", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, folder().listFiles().length);
        assertEquals("All  images deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void theViewerShowsTheImageItsPathAndName() throws IOException {
        File file = save(folder(), "shown.png", 1_000_000);
        ViewImageActivity viewer = view(file);
        assertNotNull(((ImageView) viewer.findViewById(R.id.inage_view)).getDrawable());
        // pathText shows the path from the extra, while the title shows only the file name.
        assertEquals(file.getPath(), viewer.pathText.getText().toString());
        assertEquals("shown.png", viewer.toolbar.getTitle().toString());
    }

    @Test
    public void deleteRemovesTheFileAndCloses() throws IOException {
        File file = save(folder(), "gone.png", 1_000_000);
        ViewImageActivity viewer = view(file);
        shadowOf(viewer).clickMenuItem(R.id.menu_item_delete);
        // Delete acts at once, with no confirmation, unlike the list's delete all.
        assertFalse(file.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareSendsAContentUriFromTheProvidersRoots() throws IOException {
        // as on a device, the public Pictures folder lies in the external storage
        ShadowEnvironment.setExternalStorageDirectory(folder().getParentFile().getParentFile().toPath());
        File file = save(folder(), "shared.png", 1_000_000);
        ViewImageActivity viewer = view(file);
        shadowOf(viewer).clickMenuItem(R.id.menu_item_share);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The URI is the provider authority, the external_files root name, then the path relative
        // to external storage.
        assertEquals(Uri.parse("content://com.draletro.watereffects.provider/external_files/Pictures/WaterReflection/shared.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Read permission is granted so the receiving app can open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // below Android N the file itself is shared
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        // Restored in finally so the lowered SDK_INT lasts for this one click only.
        try {
            shadowOf(viewer).clickMenuItem(R.id.menu_item_share);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // A file in the cache folder lies outside the provider's roots, so sharing it starts
        // nothing.
        ViewImageActivity elsewhere = view(save(RuntimeEnvironment.getApplication().getCacheDir(), "elsewhere.png", 1_000_000));
        shadowOf(elsewhere).clickMenuItem(R.id.menu_item_share);
        assertNull(shadowOf(elsewhere).getNextStartedActivity());
        // android.R.id.home, the up item, finishes the viewer.
        shadowOf(elsewhere).clickMenuItem(android.R.id.home);
        assertTrue(elsewhere.isFinishing());
    }
}
