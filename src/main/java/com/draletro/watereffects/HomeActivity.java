/*
 * Home screen with a horizontal strip of thumbnails built from App.instance titles and image ids,
 * a navigation drawer, and a bottom sheet that prompts for a store rating. A result for request
 * 1232 carrying an image URI starts uCrop (request 69), whose output URI goes with filterIndex to
 * ReflectionPreviewActivity. onCreate also counts app opens in App.prefs, expands the rating sheet
 * once after the third open, and checks the image-read permission for the running API level. Back
 * presses close an open drawer first and otherwise need a second press unless the isappunlocked
 * preference is true.
 */
package com.draletro.watereffects;

import A.f;

import B.b;

import app.photos.adapter.PhotoAdapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.yalantis.ucrop.UCropActivity;

import d1.d_2;

import e.k_2;

import java.io.File;
import java.util.ArrayList;

import listener.ItemClickListener;

import model.PhotoItem;

import util.ImageStorage;

import y.e_2;

public class HomeActivity extends k_2 implements View.OnClickListener, d_2 {
    public RecyclerView recyclerView;
    public View bottomSheetView;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * The image picker must use this code for onActivityResult to start cropping; the crop result
     * itself comes back as 69.
     */
    public final int pickImageRequestCode = 1232;
    /**
     * Sent as extraFilterIndex with each cropped image; this class only reads it.
     */
    public int filterIndex = 0;
    public ArrayList<PhotoItem> imageItems;
    /**
     * Set by the first back press that does not exit and never reset, so every later back press
     * exits.
     */
    public boolean backPressedOnce = false;
    public DrawerLayout drawerLayout;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On OK, data is assumed non-null.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.pickImageRequestCode) {
                Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    // Fixed file name in the cache dir: every crop targets the same output file.
                    Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "CROPPED_IMAGE_NAME.png"));
                    Intent intent = new Intent();
                    Bundle opt = new Bundle();
                    // Keys use uCrop's extra names; the URIs and the option extras end up in one
                    // bundle through the putAll below.
                    opt.putParcelable("com.yalantis.ucrop.InputUri", selectedUri);
                    opt.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                    Bundle op = new Bundle();
                    op.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
                    // PNG output at quality 80, free-style cropping, bottom controls shown, and
                    // the app's height colour for the toolbar, status bar and active controls.
                    op.putInt("com.yalantis.ucrop.CompressionQuality", 80);
                    op.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                    op.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
                    op.putInt("com.yalantis.ucrop.ToolbarColor", b.a(this, R.color.height));
                    op.putInt("com.yalantis.ucrop.StatusBarColor", b.a(this, R.color.height));
                    op.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", Color.WHITE);
                    op.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", b.a(this, R.color.height));
                    opt.putAll(op);
                    intent.setClass(this, UCropActivity.class);
                    intent.putExtras(opt);
                    // 69 is the code the next branch matches to pick up the crop result.
                    this.startActivityForResult(intent, 69);
                } else {
                    Toast.makeText(this, "Can not retrieve selected image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 69) {
                // The cropped file's URI comes back under the same OutputUri key used when
                // launching.
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (resultUri != null) {
                    Intent intent = new Intent(this, ReflectionPreviewActivity.class);
                    intent.putExtra("extraUri", resultUri);
                    // The preview reads this with a default of 0.
                    intent.putExtra("extraFilterIndex", filterIndex);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Can not retrieve cropped image.", Toast.LENGTH_SHORT).show();
                }
            }

        }
        // uCrop reports failures with result code 96
        if (resultCode == 96) {
            // The error arrives as a Serializable extra cast to Throwable; a missing extra falls
            // back to a generic message. As in the OK branch, data is assumed non-null.
            Throwable throwable = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (throwable != null) {
                Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show();
            }

        }
        // Runs after both branches, for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.root);
        View drawerView = drawer.e(Gravity.START);
        if (drawerView != null && DrawerLayout.m(drawerView)) {
            drawer.c();
        } else if (backPressedOnce || App.prefs.getBoolean("isappunlocked", false)) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Press back again to exit the app.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_hide:
                // Sheet tap: passes STATE_HIDDEN to the sheet behaviour, then hands this app's
                // package name to ImageStorage.openStore, as the rate icon and the nav_rate item
                // also do.
                bottomSheetBehavior.G(BottomSheetBehavior.STATE_HIDDEN);
                ImageStorage.openStore(this.getPackageName(), this);
                break;

            case R.id.drawer_open_view:
                // The other drawer lookups here use Gravity.START.
                drawerLayout.p(Gravity.LEFT);
                break;

            case R.id.ic_rate_us:
                ImageStorage.openStore(this.getPackageName(), this);
                break;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_saved_images:
                startActivity(new Intent(this, AllPhotoListActivity.class));
                break;

            case R.id.nav_rate:
                ImageStorage.openStore(this.getPackageName(), this);
                break;
        }
        // Runs for every item, including ones not matched above; returning true marks the
        // selection as handled.
        drawerLayout.c();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, behind the system
        // bars.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        s(toolbar);

        this.recyclerView = findViewById(R.id.grid);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        imageItems.clear();
        // One item per title; imageResIds is read with the same index, so it needs at least as
        // many entries as titles.
        for (int i = 0; i < App.instance.titles.length; i++) {
            PhotoItem item = new PhotoItem();
            item.imageResId = App.instance.imageResIds[i];
            item.name = App.instance.titles[i];
            imageItems.add(item);
        }
        // ItemClickListener gets 7 here and 8 in ReflectionPreviewActivity.
        PhotoAdapter adapter = new PhotoAdapter(imageItems, new ItemClickListener(7, this));
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setVisibility(View.VISIBLE);
        findViewById(R.id.drawer_open_view).setOnClickListener(this);
        drawerLayout = findViewById(R.id.root);
        e.b drawerToggle = new e.b(this, drawerLayout, toolbar);
        drawerLayout.setDrawerListener(drawerToggle);
        // Sync the toggle indicator and its description with the drawer's current state
        DrawerLayout toggleDrawer = drawerToggle.b;
        View startDrawer = toggleDrawer.e(Gravity.START);
        if (startDrawer != null && DrawerLayout.m(startDrawer)) {
            drawerToggle.d(1.0F);
        } else {
            drawerToggle.d(0.0F);
        }
        View currentStartDrawer = toggleDrawer.e(Gravity.START);
        int contentDescription = (currentStartDrawer != null && DrawerLayout.m(currentStartDrawer)) ? drawerToggle.e : drawerToggle.d;
        boolean iconWarningShown = drawerToggle.f;
        e.a_2 toggleDelegate = drawerToggle.a;
        if (!iconWarningShown && !toggleDelegate.c()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerToggle.f = true;
        }
        toggleDelegate.b(drawerToggle.c, contentDescription);
        findViewById(R.id.ic_rate_us).setOnClickListener(this);
        ((NavigationView) findViewById(R.id.navgation_view)).setNavigationItemSelectedListener(this);
        bottomSheetView = findViewById(R.id.ad_hide);
        bottomSheetView.setOnClickListener(this);
        ViewGroup.LayoutParams params = bottomSheetView.getLayoutParams();
        // The sheet's behaviour is taken from its layout params; a layout whose params are not e_2
        // or that lacks a BottomSheetBehavior fails onCreate with IllegalArgumentException.
        if (!(params instanceof e_2)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        y.b behavior = ((e_2) params).a;

        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        bottomSheetBehavior = (BottomSheetBehavior) behavior;
        // The sheet starts in STATE_HIDDEN; only the rate check below passes STATE_EXPANDED.
        bottomSheetBehavior.G(BottomSheetBehavior.STATE_HIDDEN);
        LinearLayout linearLayout = bottomSheetView.findViewById(R.id.ic_rate_layout);
        int appOpenCounter = App.prefs.getInt("appOpenCounter", 0);
        // commit writes synchronously, so the new count is stored before the check below. Example:
        // a stored 2 becomes 3, which passes the greater-than-2 test.
        App.prefs.edit().putInt("appOpenCounter", ++appOpenCounter).commit();

        // Show the rate prompt once, after the app has been opened more than twice
        if (appOpenCounter > 2 && App.prefs.getInt("rateDisplayCounter", 0) == 0) {
            // Any non-zero rateDisplayCounter blocks the prompt from then on; 2 is the value
            // stored, and the rating bar is preset to 5.
            App.prefs.edit().putInt("rateDisplayCounter", 2).commit();
            bottomSheetBehavior.G(BottomSheetBehavior.STATE_EXPANDED);
            RatingBar ratingBar = linearLayout.findViewById(R.id.ratingbr);
            ratingBar.setRating(5);
        }

        // The returned boolean is not used here.
        checkStoragePermission();
        App.prefs.getBoolean("isappunlocked", false);

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request 101 is handled; a denial, or an empty result array from a cancelled dialog,
        // shows a toast and nothing else.
        switch (requestCode) {
            case 101:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * API 33 and later check READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE. Returns true
     * only when the permission for the running version is already granted; otherwise passes it to
     * f.g and returns false.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //Api 33+
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                f.g(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
                return false;
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                f.g(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                return false;
            }
        }
        return true;
    }
}
