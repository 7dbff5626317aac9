/*
 * Filters the file list as the search text changes. It rebuilds the adapter's items from
 * activity.allFiles, which is never filtered, so both narrowing and widening a query work.
 */
package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

import java.util.Locale;

import app.model.TextItem;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final NormalFilePickActivity activity;

    public SearchQueryListener(NormalFilePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting applies the same filter and returns false, so SearchView still runs its
        // default submit handling.
        onQueryTextChange(query);
        return false;
    }

    /**
     * Shows the files of the current list whose name holds the query, ignoring case; an empty
     * query shows them all.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Locale.ROOT keeps the lowercasing the same on every device locale; a query "PDF" matches
        // a title "report.pdf".
        final String query = newText.toLowerCase(Locale.ROOT);
        activity.adapter.allItems.clear();
        for (Object file : activity.allFiles) {
            if (((TextItem) file).getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                activity.adapter.allItems.add((TextItem) file);
            }
        }
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
