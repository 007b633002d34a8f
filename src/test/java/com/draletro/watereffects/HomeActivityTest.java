/*
 * Drives HomeActivity under Robolectric with native graphics, covering the effect grid, the pick,
 * crop and preview chain, back handling, the drawer, the rating sheet and the storage permission.
 * Each test builds a fresh activity through start, or through startWithPermission, which first
 * grants READ_MEDIA_IMAGES so that taps reach the picker. pickImage chains a tap and a picker
 * result and returns whatever HomeActivity starts next. The shadow's started-activity queue is
 * cleared between steps so that each check sees only the newest intent.
 */
package com.draletro.watereffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    static HomeActivity start() {
        // setup runs create, start, postCreate, resume and visible, so the grid is filled and any
        // permission request made at creation is already recorded.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static HomeActivity startWithPermission() {
        // Granted before the activity is built, so its own permission check already finds the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return start();
    }

    static View effect(Activity activity, int index) {
        // index is the grid position; the tapped photo view carries the listener, which reads the
        // same position back from its tag.
        return ((ViewGroup) activity.findViewById(R.id.grid)).getChildAt(index).findViewById(R.id.photo);
    }

    // taps the effect at index and answers the picker with data, giving what HomeActivity starts next
    static ShadowActivity.IntentForResult pickImage(HomeActivity home, int index, Intent data) {
        effect(home, index).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // Cleared so that the call below returns only what the result handler starts.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, data);
        // Null when the handler starts nothing, as for a result without data.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void listsTheFiveEffectsWithTheirTitles() {
        ViewGroup grid = start().findViewById(R.id.grid);
        String[] titles = {"Lake", "River", "Sea", "Pond", "Rain"};
        // One child per entry of App.titles, in the same order.
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
            // Only checks that some drawable is set, not which effect it shows.
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.photo)).getDrawable());
        }
    }

    @Test
    public void tappingAnEffectPicksAnImageOrAsksForThePermission() {
        HomeActivity home = startWithPermission();
        effect(home, 2).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(2, home.filterIndex);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // The request code is asserted as a literal, so changing pickImageRequestCode breaks this
        // check.
        assertEquals(1232, picker.requestCode);

        // The denial affects only activities built after this point.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity denied = start();
        // Kept so the request made by the tap can be told apart from the setup request by
        // identity.
        ShadowActivity.PermissionsRequest atStart = shadowOf(denied).getLastRequestedPermission();
        effect(denied, 1).performClick();
        assertNotSame(atStart, shadowOf(denied).getLastRequestedPermission());
        assertEquals(101, shadowOf(denied).getLastRequestedPermission().requestCode);
        // Drains every remaining start-for-result entry; each must carry 101, so the picker's 1232
        // never appears after a denied tap.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(denied).getNextStartedActivityForResult()) != null; ) {
            assertEquals(101, started.requestCode);
        }
    }

    @Test
    public void aPickedImageGoesToTheCropScreen() {
        HomeActivity home = startWithPermission();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A picker result carrying a content URI leads straight to the crop screen.
        ShadowActivity.IntentForResult crop = pickImage(home, 0, new Intent().setData(picked));
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(69, crop.requestCode);
        assertEquals(picked, crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        // The output always goes to the same fixed name in the cache folder, so every crop writes
        // the same file.
        assertEquals(Uri.fromFile(new File(home.getCacheDir(), "CROPPED_IMAGE_NAME.png")),
                crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
        assertEquals("PNG", crop.intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName"));
        // getIntExtra falls back to 0, so a missing quality extra fails this check.
        assertEquals(80, crop.intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 0));
        assertTrue(crop.intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        assertEquals(home.getColor(R.color.height), crop.intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", 0));

        // A result without data starts nothing, and a toast is shown instead.
        assertNull(pickImage(home, 0, new Intent()));
        assertEquals("Can not retrieve selected image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCroppedImageOpensThePreviewWithTheTappedEffect() throws Exception {
        HomeActivity home = startWithPermission();
        // A real 8x6 red PNG, so that UCropActivity can decode it and write it back under native
        // graphics.
        File input = new File(home.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(input)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult crop = pickImage(home, 2, new Intent().setData(Uri.fromFile(input)));
        // Only create is run; the crop screen already holds an OK result with the output URI,
        // which the lines below read.
        Activity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        Intent result = shadowOf(cropScreen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Uri output = result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // (4, 3) is the centre of the 8x6 picture, so it must still be red after cropping.
        assertEquals(Color.RED, BitmapFactory.decodeFile(output.getPath()).getPixel(4, 3));

        shadowOf(home).clearNextStartedActivities();
        // The crop intent is replayed so the result is matched to the crop request;
        // extraFilterIndex must be the effect tapped in pickImage, here 2.
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, result);
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(ReflectionPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(output, preview.getParcelableExtra("extraUri"));
        assertEquals(2, preview.getIntExtra("extraFilterIndex", 0));

        // An OK result with no output URI only shows a toast.
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Can not retrieve cropped image.", ShadowToast.getTextOfLatestToast());
        // A non-OK result shows the message of the Error extra, or a generic text when that extra
        // is absent.
        shadowOf(home).receiveResult(crop.intent, 96, new Intent().putExtra("com.yalantis.ucrop.Error", new IllegalStateException("Bad crop")));
        assertEquals("Bad crop", ShadowToast.getTextOfLatestToast());
        shadowOf(home).receiveResult(crop.intent, 96, new Intent());
        assertEquals("Unexpected error", ShadowToast.getTextOfLatestToast());
        // None of the three failing results may start the preview.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backClosesTheDrawerThenWarnsThenExits() {
        HomeActivity home = start();
        View drawer = home.findViewById(R.id.navgation_view);
        // With the drawer open, the first back press only closes it.
        home.findViewById(R.id.drawer_open_view).performClick();
        home.onBackPressed();
        assertEquals(View.GONE, drawer.getVisibility());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The second press only arms the exit with a toast; the third press finishes.
        assertEquals("Press back again to exit the app.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // commit writes synchronously, so the next activity already sees the flag; with it set, a
        // single back press exits.
        App.prefs.edit().putBoolean("isappunlocked", true).commit();
        HomeActivity unlocked = start();
        unlocked.onBackPressed();
        assertTrue(unlocked.isFinishing());
    }

    @Test
    public void theDrawerOpensAndItsItemsGoToSavedImagesAndRating() {
        HomeActivity home = start();
        ViewGroup drawer = home.findViewById(R.id.navgation_view);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The toolbar's navigation description follows the drawer state.
        home.findViewById(R.id.drawer_open_view).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("Close navigation drawer", toolbar.getNavigationContentDescription());
        // Child 0 of the drawer opens the saved images and child 1 opens the store page; each
        // choice also closes the drawer.
        drawer.getChildAt(0).performClick();
        assertEquals(AllPhotoListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals("Open navigation drawer", toolbar.getNavigationContentDescription());

        home.findViewById(R.id.drawer_open_view).performClick();
        drawer.getChildAt(1).performClick();
        assertEquals(Uri.parse("market://details?id=com.draletro.watereffects"), shadowOf(home).getNextStartedActivity().getData());
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void rateOpensTheStoreAndTheSheetShowsOnTheThirdLaunch() {
        Uri store = Uri.parse("market://details?id=com.draletro.watereffects");
        // Launches are counted across the starts in this test, so their order matters: the sheet
        // stays hidden on the first, second and fourth start and shows on the third.
        HomeActivity home = start();
        home.findViewById(R.id.ic_rate_us).performClick();
        assertEquals(store, shadowOf(home).getNextStartedActivity().getData());
        assertEquals(View.GONE, home.findViewById(R.id.ad_hide).getVisibility());
        assertEquals(View.GONE, start().findViewById(R.id.ad_hide).getVisibility());

        HomeActivity third = start();
        View sheet = third.findViewById(R.id.ad_hide);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // The delta of 0 asks for exactly five stars.
        assertEquals(5, ((RatingBar) third.findViewById(R.id.ratingbr)).getRating(), 0);
        // Tapping the sheet hides it and opens the store page.
        sheet.performClick();
        assertEquals(View.GONE, sheet.getVisibility());
        assertEquals(store, shadowOf(third).getNextStartedActivity().getData());
        assertEquals(View.GONE, start().findViewById(R.id.ad_hide).getVisibility());
    }

    @Test
    public void aDeniedStoragePermissionIsReported() {
        HomeActivity home = start();
        // Setup alone has already requested READ_MEDIA_IMAGES with code 101, before any tap.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);

        // Results are fed in directly: a grant shows no toast and a denial shows one.
        home.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(0, ShadowToast.shownToastCount());
        home.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
        // Empty arrays, as from an interrupted request, count as a denial and add a second toast.
        home.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
