/*
 * Opens GeneratedImages for the activity's current folder, passing the folder's name, key and
 * pages plus a FROM_GENERATED flag as intent extras.
 */
package app.ui.listeners;

import android.content.Intent;

import com.ixvavik.solutions.pdftoimageconverter.view.GeneratedImages;
import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

import actions.PickActions;

public final class GeneratedImagesLauncher implements PickActions {
    public final NormalFilePickActivity activity;

    public GeneratedImagesLauncher(NormalFilePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openGenerated() {
        final Intent intent = new Intent(activity, GeneratedImages.class);
        intent.putExtra("selectedFolder", activity.currentFolder.name);
        intent.putExtra("parentFolderArg", activity.currentFolder.key);
        intent.putExtra("FROM_GENERATED",true);
        intent.putExtra("ImageBrowserSelectedList", activity.currentFolder.pages);
        // Request code 256 identifies this launch when its result comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 256);
    }
}
