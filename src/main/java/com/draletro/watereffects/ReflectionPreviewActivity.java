/*
 * Preview and save screen for a cropped image. onCreate decodes the extraUri image into
 * previewBitmap, keeps the same bitmap as originalBitmap, and runs ReflectionTask with 1 to build
 * the preview; the save menu item runs it with 0. A horizontal strip lists the same App.instance
 * thumbnails as the home screen, and tapping the checkbox restarts processing from originalBitmap.
 * applyFilter draws the resource image at filterIndex over a source bitmap at the source's size.
 */
package com.draletro.watereffects;

import app.photos.adapter.PhotoAdapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.k_2;

import java.util.ArrayList;

import listener.ItemClickListener;

import model.PhotoItem;

import app.photos.ui.ReflectionTask;

public class ReflectionPreviewActivity extends k_2 implements View.OnClickListener {

    public ImageView previewView;

    /**
     * Both fields start as the same object; onClick resets previewBitmap to originalBitmap before
     * each new run.
     */
    public Bitmap previewBitmap;
    public Bitmap originalBitmap;
    public ArrayList<PhotoItem> filterItems;
    public RecyclerView filterList;

    /**
     * Index into App.instance.imageResIds used by applyFilter, read from extraFilterIndex with
     * default 0.
     */
    public int filterIndex = 0;

    public CheckBox filterCheckBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reflection_preview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Save");
        s(toolbar);

        l().z0(true);
        Uri imageUri = getIntent().getParcelableExtra("extraUri");
        filterIndex = getIntent().getIntExtra("extraFilterIndex", 0);

        this.filterList = findViewById(R.id.grid);
        this.filterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        if (filterItems == null) {
            filterItems = new ArrayList<>();
        }

        filterItems.clear();
        for (int i = 0; i < App.instance.titles.length; i++) {
            PhotoItem item = new PhotoItem();
            item.imageResId = App.instance.imageResIds[i];
            item.name = App.instance.titles[i];
            filterItems.add(item);
        }
        PhotoAdapter filterAdapter = new PhotoAdapter(filterItems, new ItemClickListener(8, this));
        this.filterList.setAdapter(filterAdapter);
        this.filterList.setVisibility(View.VISIBLE);

        filterCheckBox = findViewById(R.id.check_filter);

        // Checked for indices 0 to 3, unchecked for 4 and up.
        if (filterIndex < 4) {
            filterCheckBox.setChecked(true);
        } else {
            filterCheckBox.setChecked(false);
        }
        filterCheckBox.setOnClickListener(this);


        this.previewView = findViewById(R.id.image_preview);

        // The view shows the URI directly, while the bitmap used for processing is decoded
        // separately below.
        this.previewView.setImageURI(imageUri);

        if (imageUri != null) {
            try {
                previewBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                originalBitmap = previewBitmap;
            } catch (Exception e) {
            }
        }
        if (previewBitmap != null) {
            new ReflectionTask(this, 1).execute();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.share_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_save) {
            new ReflectionTask(this, 0).execute();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_filter:
                // Start again from the original image
                previewBitmap = originalBitmap;
                if (previewBitmap != null) {
                    new ReflectionTask(this, 1).execute();
                }

                break;


        }
    }

    /**
     * Decodes the resource at filterIndex, scales it to the source's width and height, then draws
     * source and resource in that order onto a new bitmap with the resource's config, so the
     * resource lies on top and the source shows only through its transparent pixels. Example: an
     * 800x600 source gives an 800x600 result. filterIndex must be a valid index into imageResIds.
     */
    public final Bitmap applyFilter(Bitmap source) {
        Resources resources = getResources();
        Bitmap filter = BitmapFactory.decodeResource(resources, App.instance.imageResIds[filterIndex]);
        filter = Bitmap.createScaledBitmap(filter, source.getWidth(), source.getHeight(), true);
        Bitmap outBitmap = Bitmap.createBitmap(filter.getWidth(), filter.getHeight(), filter.getConfig());
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(source, new Matrix(), null);
        canvas.drawBitmap(filter, new Matrix(), null);
        return outBitmap;
    }
}
