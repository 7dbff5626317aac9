package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

/**
 * Query listener for the activity's search view.
 */
public final class SearchQueryListener implements SearchView.m_2 {
    public final NormalFilePickActivity activity;

    public SearchQueryListener(NormalFilePickActivity activity) {
        this.activity = activity;
    }
}
