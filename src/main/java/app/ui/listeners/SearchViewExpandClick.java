/*
 * On click, expands the activity's SearchView by calling setIconified(false), which shows the text
 * field in place of the search icon.
 */
package app.ui.listeners;

import android.view.View;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

public final class SearchViewExpandClick implements android.view.View.OnClickListener {
    public final NormalFilePickActivity activity;

    public SearchViewExpandClick(NormalFilePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchView.setIconified(false);
    }
}
