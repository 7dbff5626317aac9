/*
 * Reorders the main screen's folder list in place when a sort item is picked from the popup menu,
 * choosing one of four Folder comparators by item id.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.view.MainActivity;

import app.model.Folder;

import java.util.Collections;
import java.util.Comparator;

/**
 * Holds the main activity for callbacks from the PopupMenu widget.
 */
public final class MainActivityCallback implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Sorts the folder list in the chosen order of sort_directory_menu and redraws it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Comparator<Folder> comparator;
        switch (item.getItemId()) {
            case R.id.sortNameAsc:
                comparator = new Folder.ByNameAsc();
                break;
            case R.id.sortNameDesc:
                comparator = new Folder.ByNameDesc();
                break;
            case R.id.sortNewest:
                comparator = new Folder.ByFirstDateDesc();
                break;
            case R.id.sortOldest:
                comparator = new Folder.ByFirstDateAsc();
                break;
            default:
                // An unknown item returns false, which leaves the list untouched and the click
                // unhandled.
                return false;
        }
        // Collections.sort is stable, so folders that compare equal keep their previous relative
        // order; the adapter is then told to redraw.
        Collections.sort(activity.pdfItems, comparator);
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
