// Stand-in for uCrop's crop screen: with no cropping of its own, it writes its input image to the
// output URI in the format and quality asked, and returns RESULT_OK with the OutputUri extra, or
// 96 with the Error extra when it can't.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        ContentResolver resolver = getContentResolver();
        try {
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(intent.getParcelableExtra("com.yalantis.ucrop.InputUri"))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("Can not decode the input image");
            }
            try (OutputStream out = resolver.openOutputStream(output)) {
                // The whole decoded image is written with no crop, rotation, aspect ratio or size
                // limit and no screen shown, and the result carries no crop size or offsets.
                bitmap.compress(Bitmap.CompressFormat.valueOf(intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")),
                        intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90), out);
            }
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
