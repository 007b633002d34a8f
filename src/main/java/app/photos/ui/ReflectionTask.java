/*
 * Runs one of two jobs on a ReflectionPreviewActivity, chosen by action: writing previewBitmap as
 * a PNG to a new image file, or replacing previewBitmap with a filtered image, optionally with a
 * blurred mirrored copy added below it. AsyncTask calls onPreExecute on the UI thread to show a
 * progress dialog, runs doInBackground off it, then calls onPostExecute on the UI thread to
 * dismiss the dialog and report. For a save, a null result means failure and an empty string means
 * success.
 */
package app.photos.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.widget.Toast;

import com.draletro.watereffects.AllPhotoListActivity;
import com.draletro.watereffects.ReflectionPreviewActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import util.ImageStorage;

public final class ReflectionTask extends AsyncTask {
    /**
     * Created in onPreExecute, which AsyncTask runs before the other two steps, so onPostExecute
     * can dismiss it without a null check.
     */
    public ProgressDialog progressDialog;
    // 0 saves the preview bitmap, anything else generates the reflection
    public final int action;
    public final ReflectionPreviewActivity activity;

    public ReflectionTask(ReflectionPreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        switch (this.action) {

            case 0:
                super.onPreExecute();
                this.progressDialog = ProgressDialog.show(this.activity, "Please wait", "Saving image...");
                return;

            default:
                super.onPreExecute();
                this.progressDialog = ProgressDialog.show(this.activity, "Please wait", "Generating Reflection...");
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] args) {
        switch (this.action) {

            case 0:
                // With no preview bitmap nothing is written, yet the empty-string result below
                // makes onPostExecute report a successful save.
                if (this.activity.previewBitmap != null) {
                    // try-with-resources closes the stream even if compress throws. An IOException
                    // from creating the file lands in the same catch; it and a failed compress
                    // return null, which onPostExecute reports as a failed save.
                    try (FileOutputStream out = new FileOutputStream(ImageStorage.createImageFile().getPath())) {
                        // compress returning false counts as a failure just like an exception; the
                        // quality of 100 has no effect on lossless PNG.
                        if (!this.activity.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                            return null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                return "";

            default:
                // Checked builds a reflection image; unchecked only runs applyFilter over the
                // current preview.
                if (this.activity.filterCheckBox.isChecked()) {
                    Bitmap bitmap = this.activity.previewBitmap;
                    int WIDTH = bitmap.getWidth();
                    int HEIGHT = bitmap.getHeight();
                    // Example for an 800x600 preview: QUARTER_HEIGHT is 150, the flipped copy
                    // shrinks to 100x75, grows back to 800x600 and is squeezed to 800x450 before
                    // filtering, and the output is 800x1200 with the original in rows 0 to 599 and
                    // the reflection in rows 600 to 1049.
                    int QUARTER_HEIGHT = HEIGHT / 4;
                    Matrix matrix = new Matrix();
                    // A y-scale of -1 turns the copy upside down so it mirrors the original.
                    matrix.preScale(1.0F, -1.0F);
                    Bitmap original = Bitmap.createBitmap(bitmap, 0, 0, WIDTH, HEIGHT, matrix, false);
                    // shrink and enlarge the flipped image to soften it before filtering
                    Bitmap smallest = Bitmap.createScaledBitmap(original, original.getWidth() / 8, original.getHeight() / 8, true);
                    Bitmap scaled = Bitmap.createScaledBitmap(smallest, smallest.getWidth() * 8, smallest.getHeight() * 8, true);
                    scaled = Bitmap.createScaledBitmap(scaled, WIDTH, HEIGHT - QUARTER_HEIGHT, true);
                    Bitmap blurred = this.activity.applyFilter(scaled);
                    // Twice the source height: the original goes on top and the reflection is
                    // drawn from y = HEIGHT downward.
                    Bitmap output = Bitmap.createBitmap(WIDTH, HEIGHT + HEIGHT, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(output);
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                    Paint paint = new Paint();
                    float top = HEIGHT;
                    float right = WIDTH;
                    canvas.drawRect(0.0F, top, right, top, paint);
                    canvas.drawBitmap(blurred, 0.0F, top, null);
                    paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    canvas.drawRect(0.0F, top, right, output.getHeight(), paint);
                    // previewBitmap is replaced on the background thread; onPostExecute then
                    // displays it.
                    this.activity.previewBitmap = output;
                } else {
                    this.activity.previewBitmap = this.activity.applyFilter(this.activity.previewBitmap);
                }

                return "";
        }
    }

    @Override
    public final void onPostExecute(Object arg) {
        switch (this.action) {

            case 0:
                // After saving, this opens the photo list and closes the preview, so the list is
                // rebuilt fresh. A failed save keeps the preview open, so it can be saved again.
                this.progressDialog.dismiss();
                if (arg == null) {
                    Toast.makeText(this.activity, "Image could not be saved.", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(this.activity, "Image saved successfully.", Toast.LENGTH_LONG).show();
                this.activity.startActivity(new Intent(this.activity, AllPhotoListActivity.class));
                this.activity.finish();
                return;

            default:
                this.progressDialog.dismiss();
                // Shows whichever bitmap doInBackground left in previewBitmap, either filtered or
                // reflected.
                this.activity.previewView.setImageBitmap(this.activity.previewBitmap);
                return;
        }
    }
}
