/*
 * Handles taps for AllPhotoListActivity; for an opening action it turns the position tag that
 * PhotoAdapter stores on a thumbnail or overlay into a photo path and starts ViewImageActivity
 * with it.
 */
package app.photos.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.draletro.watereffects.AllPhotoListActivity;
import com.draletro.watereffects.ViewImageActivity;

public final class PhotoClickListener implements View.OnClickListener {
    // 0 closes the activity, anything else opens the clicked photo
    public final int action;
    public final AllPhotoListActivity activity;

    public PhotoClickListener(AllPhotoListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0:
                // Nothing is read from the tapped view here; the activity simply closes.
                activity.finish();
                return;

            default:
                // the clicked position is stored as a tag keyed by the view's own id
                int index = Integer.parseInt(view.getTag(view.getId()).toString());
                Uri imageUri = Uri.parse(activity.photoItems.get(index).path);
                Intent intent = new Intent(activity, ViewImageActivity.class);
                // The stored path is sent as a parsed Uri under the extra name "extra_image".
                intent.putExtra("extra_image", imageUri);
                activity.startActivity(intent);
                activity.needsReload = true;
                return;
        }
    }
}
