/*
 * Shows one saved image passed as the extra_image URI, with its path and file name, and offers
 * delete and share. Delete removes the file at the URI's path and closes the screen. Share looks
 * the file up by name in Pictures/WaterReflection; on API 24 and later it builds a content URI by
 * hand from the FileProvider path strategy for the package name plus .provider and grants read
 * access, while older versions share a file URI.
 */
package com.draletro.watereffects;

import B.d_2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import e.k_2;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class ViewImageActivity extends k_2 {

    public Uri imageUri;
    public TextView pathText;
    public Toolbar toolbar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        toolbar = findViewById(R.id.toolbar);
        // Assumed non-null: getPath is called on it below.
        this.imageUri = getIntent().getParcelableExtra("extra_image");
        ImageView previewView = findViewById(R.id.inage_view);
        previewView.setImageURI(imageUri);
        pathText = findViewById(R.id.textViewPath);
        File sourceFile = new File(imageUri.getPath());
        // If the file is absent, the path label and title keep whatever the layout gives them.
        if (sourceFile.exists()) {
            pathText.setText(sourceFile.getPath());
            toolbar.setTitle(sourceFile.getName());
        }
        s(toolbar);
        l().z0(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_saved_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finishAfterTransition();
                return true;

            case R.id.menu_item_delete:
                File sourceFile = new File(imageUri.getPath());
                if (sourceFile.exists()) {
                    sourceFile.delete();
                }
                // Runs whether or not the file existed or the delete succeeded.
                finish();
                break;

            case R.id.menu_item_share:
                String imagePath = imageUri.toString();
                // Keeps the last segment with its leading slash, so .../WaterReflection/img1.png
                // gives /img1.png, which new File(parent, child) then joins under the folder.
                imagePath = imagePath.substring(imagePath.lastIndexOf("/"), imagePath.length());
                sourceFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/WaterReflection/", imagePath);
                if (sourceFile.exists()) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The strategy's map is read with root names as keys and their directories
                        // as values, and its authority is used for the URI below.
                        d_2 pathStrategy = FileProvider.c(this, this.getPackageName() + ".provider");
                        String canonicalPath;
                        try {
                            canonicalPath = sourceFile.getCanonicalPath();
                        } catch (IOException e) {
                            throw new IllegalArgumentException("Failed to resolve canonical path for " + sourceFile);
                        }
                        // Find the most specific configured root that contains the file
                        Map.Entry mostSpecific = null;
                        for (Map.Entry root : (Set<Map.Entry>) pathStrategy.b.entrySet()) {
                            String rootPath = ((File) root.getValue()).getPath();
                            // Example: roots /sdcard and /sdcard/Pictures both passing for
                            // /sdcard/Pictures/WaterReflection/x.png leave /sdcard/Pictures, the
                            // longer one.
                            if (d_2.a(canonicalPath, rootPath)
                                    && (mostSpecific == null || rootPath.length() > ((File) mostSpecific.getValue()).getPath().length())) {
                                mostSpecific = root;
                            }
                        }
                        if (mostSpecific == null) {
                            throw new IllegalArgumentException("Failed to find configured root that contains "
                                    + canonicalPath);
                        }
                        String rootPath = ((File) mostSpecific.getValue()).getPath();
                        // Strips the root and its separator: root /sdcard/Pictures with file
                        // /sdcard/Pictures/WaterReflection/x.png leaves WaterReflection/x.png; a
                        // root ending in a slash is stripped without skipping an extra character.
                        String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                                : canonicalPath.substring(rootPath.length() + 1);
                        // Root name and relative path are encoded separately, the latter keeping
                        // its slashes, giving for example name/WaterReflection/x.png.
                        String encodedPath = Uri.encode((String) mostSpecific.getKey()) + "/" + Uri.encode(relativePath, "/");
                        Uri shareUri = new Uri.Builder().scheme("content").authority(pathStrategy.a).encodedPath(encodedPath).build();
                        share.putExtra(Intent.EXTRA_STREAM, shareUri);
                        // The read grant lets the receiving app open the content URI.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sourceFile));
                    }

                    share.setType("image/*");
                    // If the file is not found under the folder, nothing is shared and control
                    // reaches the superclass call.
                    startActivity(Intent.createChooser(share, "Share via"));
                }

        }

        return super.onOptionsItemSelected(item);
    }
}
