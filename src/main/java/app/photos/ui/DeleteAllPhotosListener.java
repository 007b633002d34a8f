package app.photos.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.draletro.watereffects.AllPhotoListActivity;

import java.io.File;

/**
 * Confirm handler for the dialog. It deletes every entry directly inside the directory, then
 * closes the activity.
 */
public final class DeleteAllPhotosListener implements DialogInterface.OnClickListener {
    public final AllPhotoListActivity activity;
    public final String directory;

    public DeleteAllPhotosListener(AllPhotoListActivity activity, String directory) {
        this.activity = activity;
        this.directory = directory;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.pathLabel.setText(this.directory);
        File[] files = new File(this.directory).listFiles();
        // Only direct children are touched, and a missing folder (null listing) has none. Each
        // delete result is ignored, and the toast appears either way.
        if (files != null) {
            for (File file : files) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        activity.finish();
        Toast.makeText(activity, "All  images deleted.", Toast.LENGTH_LONG).show();
    }
}
