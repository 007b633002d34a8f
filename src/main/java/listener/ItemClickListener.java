/*
 * Turns a tap on an effect tile into the next step of the flow. The tile's position is read back
 * from the view's tag and stored on the owning activity as its filter index. The listener then
 * either starts an image picker or regenerates the preview.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draletro.watereffects.HomeActivity;
import com.draletro.watereffects.ReflectionPreviewActivity;

/**
 * Handles a tap on an effect; action fixes the screen: 7 picks an image for it on the home
 * screen, 8 regenerates the preview with it.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;

    public ItemClickListener(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // the clicked position is stored as a tag keyed by the view's own id
        int index = Integer.parseInt(view.getTag(view.getId()).toString());
        // Any action other than 7 takes the default branch, which casts activity to
        // ReflectionPreviewActivity, so the action and the activity type must be paired when the
        // listener is made.
        switch (action) {

            case 7:
                HomeActivity home = (HomeActivity) activity;
                home.filterIndex = index;
                if (home.checkStoragePermission()) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    home.startActivityForResult(intent, home.pickImageRequestCode);
                }
                return;

            default:
                ReflectionPreviewActivity preview = (ReflectionPreviewActivity) activity;
                preview.filterIndex = index;
                // regenerates from the original image, as a tap on the check box does
                preview.onClick(preview.filterCheckBox);
                return;
        }
    }
}
