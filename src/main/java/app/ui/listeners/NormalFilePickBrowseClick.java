/*
 * On click, calls togglePopup on the activity's folderListPopup with pickLayout as its argument
 * and touches no other state.
 */
package app.ui.listeners;

import android.view.View;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

public final class NormalFilePickBrowseClick implements android.view.View.OnClickListener {
    public final NormalFilePickActivity activity;

    public NormalFilePickBrowseClick(NormalFilePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.folderListPopup.togglePopup(activity.pickLayout);
    }
}
