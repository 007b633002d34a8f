/*
 * Lists the files saved under the Pictures/WaterReflection folder in a two-column grid, newest
 * first on API 24 and later, and offers a menu action that asks for confirmation before deleting
 * them all. onCreate wires the toolbar and grid, then calls loadPhotos, which rebuilds photoItems
 * from the folder listing and installs a fresh adapter. onResume repeats that load only while
 * needsReload is true. The confirm dialog hands the folder path to DeleteAllPhotosListener, and
 * grid taps and long presses go to PhotoClickListener and PhotoLongClickListener.
 */
package com.draletro.watereffects;

import E0.a_2;

import app.photos.adapter.PhotoAdapter;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.d_2;
import e.k_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import model.PhotoItem;

import app.photos.ui.DeleteAllPhotosListener;
import app.photos.ui.LastModifiedExtractor;
import app.photos.ui.PhotoClickListener;
import app.photos.ui.PhotoLongClickListener;

public class AllPhotoListActivity extends k_2 {
    public Toolbar toolbar;
    public RecyclerView photoGrid;
    public ArrayList<PhotoItem> photoItems;
    /**
     * Gate for onResume: while false, returning to this screen keeps the current grid instead of
     * listing the folder again.
     */
    public boolean needsReload = false;
    public TextView pathLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_photo_list);

        toolbar = findViewById(R.id.toolbar);
        s(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        l().A0();
        toolbar.setTitle("All Images");
        // Navigation gets PhotoClickListener with 0, while grid items get the same class with 1 in
        // loadPhotos.
        toolbar.setNavigationOnClickListener(new PhotoClickListener(this, 0));

        pathLabel = findViewById(R.id.textViewPath);
        photoItems = new ArrayList<>();
        photoGrid = findViewById(R.id.grid_photos);
        // The grid's own size does not depend on its items, so adapter changes need not relayout
        // the RecyclerView itself; the layout manager below places two items per row.
        photoGrid.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        photoGrid.setLayoutManager(gridLayoutManager);
        loadPhotos();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishAfterTransition();
                return true;

            case R.id.menu_item_delete:
                // Same folder path that loadPhotos lists, so the dialog's listener receives the
                // folder whose images are shown.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/WaterReflection/";
                a_2 alertDialogBuilder = new a_2(this);
                d_2 alertParams = alertDialogBuilder.b;
                alertParams.e = "Please Confirm";
                alertParams.g = "Do you really want to delete all  images ?";
                alertParams.c = R.drawable.ic_help_gray_24dp;
                alertParams.h = "Delete all";
                alertParams.i = new DeleteAllPhotosListener(this, path);
                alertParams.j = "Cancel";
                alertDialogBuilder.a().show();
                // Unlike the home case, this breaks instead of returning, so the item still
                // reaches the superclass handler below.
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (needsReload) {
            loadPhotos();
        }
    }

    /**
     * Clears photoItems, lists the folder, sorts on API 24 and later (older versions keep the
     * listFiles order, which is unspecified), wraps each entry as a PhotoItem with its absolute
     * path and name, then attaches a new adapter. Does nothing if called before onCreate has found
     * the grid.
     */
    public final void loadPhotos() {
        if (photoGrid != null) {
            if (photoItems == null) {
                photoItems = new ArrayList<>();
            }

            photoItems.clear();
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/WaterReflection/";
            pathLabel.setText(path);
            File directory = new File(path);
            // A missing folder lists as empty, and an empty list hides the grid. listFiles gives
            // null for an unreadable folder; then the list is cleared and the rest is left.
            File[] images = directory.exists() ? directory.listFiles() : new File[0];
            if (images != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Keys each file by the long that LastModifiedExtractor returns and reverses
                    // the order, so the largest key comes first: keys 100 and 200 sort as 200,
                    // 100.
                    Arrays.sort(images, Comparator.comparingLong(new LastModifiedExtractor()).reversed());
                }
                // Replaces the onCreate title once any listing is obtained, including the empty
                // array used for a missing folder.
                toolbar.setTitle("Saved Images");
                // Every entry becomes an item, subfolders included, since nothing filters by file
                // type.
                for (int i = 0; i < images.length; i++) {
                    PhotoItem item = new PhotoItem();
                    item.path = images[i].getAbsolutePath();
                    item.name = images[i].getName();
                    photoItems.add(item);
                }

                // With no files, the previous adapter stays attached but the grid is hidden.
                if (photoItems != null && photoItems.size() > 0) {
                    PhotoAdapter photoAdapter = new PhotoAdapter(photoItems, new PhotoClickListener(this, 1), new PhotoLongClickListener(this));
                    photoGrid.setAdapter(photoAdapter);
                    photoGrid.setVisibility(View.VISIBLE);
                } else {
                    photoGrid.setVisibility(View.GONE);
                }
            }
        }
    }
}
