package callbacks;

import app.model.Folder;

import java.util.ArrayList;

/**
 * Receives what MediaLoadTask loaded, on the UI thread: the folders when it groups, or the plain
 * list of items when it does not.
 */
public interface ListCallback<T> {
    /**
     * Only one of the two is called per load, depending on grouping.
     */
    void onItemsLoaded(ArrayList<Folder<T>> folders);

    void onFilesLoaded(ArrayList<T> files);
}
