package callbacks;

import java.util.ArrayList;

/**
 * The screen that lists the converted folders, told when its folders or their items change.
 */
public interface FolderHost {
    void onItemsChanged();

    /**
     * folders is a raw ArrayList, so its element type goes unchecked.
     */
    void onFoldersChanged(ArrayList folders);
}
