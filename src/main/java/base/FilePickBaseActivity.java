/*
 * Gives the file pick screen a folder popup, a PopupWindow around a white RecyclerView with a
 * FolderListAdapter, built in onCreate so a subclass finds it ready once its super call returns.
 * loadFiles is then called from onPostCreate, after the subclass's onCreate has finished and its
 * views exist.
 */
package base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appui.AnchoredPopup;

import ui.picker.FolderListAdapter;

/**
 * Base of the file pick screen: builds the folder popup before the screen sets up its views and
 * starts loading once they are set up.
 */
public abstract class FilePickBaseActivity extends AppCompatActivity {

    /**
     * The popup's adapter, list, content view and window are all filled in onCreate; they are null
     * before it.
     */
    public AnchoredPopup folderListPopup;

    public abstract void loadFiles();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folderListPopup = new AnchoredPopup();
        folderListPopup.adapter = new FolderListAdapter(this);
        folderListPopup.recyclerView = new RecyclerView(this);
        folderListPopup.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        folderListPopup.recyclerView.setAdapter(folderListPopup.adapter);
        folderListPopup.recyclerView.setBackgroundColor(Color.WHITE);
        folderListPopup.contentView = folderListPopup.recyclerView;
        folderListPopup.popupWindow = new PopupWindow(folderListPopup.contentView);
        // The transparent background with outside touch and focus set lets a touch outside, or
        // Back, close the popup.
        folderListPopup.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        folderListPopup.popupWindow.setOutsideTouchable(true);
        folderListPopup.popupWindow.setFocusable(true);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so loading starts only once the subclass's
        // views are set up.
        loadFiles();
    }
}
