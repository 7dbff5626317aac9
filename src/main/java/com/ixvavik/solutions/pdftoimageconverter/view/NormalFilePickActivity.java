/*
 * Picker screen that lists the files matching the suffixes sent by its caller, grouped into
 * folders by MediaLoadTask, and hands a converted folder back. onCreate reads the intent extras
 * and wires the list, folder popup and search views to listener classes; loadFiles starts the
 * background load, and updateFileList flattens the loaded folders into allFiles and the adapter. A
 * page list arriving on request 256 becomes currentFolder's pages and closes the screen through
 * onBackPressed, which deletes an empty folder or returns it as the RESULT_OK extra.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavik.solutions.pdftoimageconverter.R;

import app.model.Folder;
import app.model.PagedItem;
import app.model.TextItem;
import app.databinding.ProcessBaseBinding;

import app.ui.listeners.FolderListCallback;
import app.ui.listeners.NormalFilePickBrowseClick;
import app.ui.listeners.NormalFilePickMenuCallback;
import app.ui.listeners.NormalFilePickSelectCallback;
import app.ui.listeners.SearchQueryListener;
import app.ui.listeners.SearchViewExpandClick;

import ui.picker.FileAdapter;

import base.FilePickBaseActivity;

import app.pdf.MediaLoadTask;
import app.pdf.PdfToImageTask;

import appui.AnchoredPopup;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NormalFilePickActivity extends FilePickBaseActivity {

    public static final int ZERO_CODE = 0;

    /**
     * Flat list of every file across all folders, replaced by each updateFileList call.
     */
    public ArrayList allFiles = new ArrayList();

    public TextView folderText;
    public TextView countText;
    public AlertDialog folderDialog;
    public PdfToImageTask loader;
    public ProcessBaseBinding binding;
    /**
     * Only when true does leaving the screen delete or return currentFolder.
     */
    public boolean selectionChanged = false;
    public String[] suffixes;
    /**
     * Folder handed back to the caller; its key is a path on disk, deleted when it ends up with no
     * pages.
     */
    public Folder<PagedItem> currentFolder = new Folder<>();
    public List<Folder<TextItem>> folders;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public TextItem selectedFile = new TextItem();
    public FileAdapter adapter;
    public ProgressBar progressBar;
    public RelativeLayout pickLayout;
    public AlertDialog progressDialog;
    public final WeakReference<NormalFilePickActivity> activityRef = new WeakReference<>(this);


    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed so the same result handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void loadFiles() {
        FolderListCallback listener = new FolderListCallback(this);
        new MediaLoadTask(this, listener, false, null, 3, this.suffixes).execute(new Void[0]);
    }


    /**
     * Takes the loaded folders; with displayInTitle the label also shows the total, e.g. 12 files
     * across 3 folders gives "(12) " followed by the vw_all text.
     */
    public static void updateFileList(NormalFilePickActivity activity, List folders, boolean displayInTitle) {
        activity.progressBar.setVisibility(View.GONE);
        ArrayList files = new ArrayList();

        for (Object folder : folders) {
            files.addAll(((Folder) folder).items);
        }

        activity.allFiles = files;
        if (displayInTitle) {
            activity.folderText.setText("(" + files.size() + ") " + activity.getString(R.string.vw_all));
        }

        activity.countText.setText("" + files.size());
        // The adapter's own list is refilled in place and then redrawn in full.
        activity.adapter.allItems.clear();
        activity.adapter.allItems.addAll(files);
        activity.adapter.notifyDataSetChanged();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_activity_file_pick);
        getIntent().getIntExtra("MaxNumber", 9);
        // Null when the caller sent no Suffix; loadFiles passes it on as it is.
        suffixes = getIntent().getStringArrayExtra("Suffix");
        Toolbar pickToolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(pickToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        countText = findViewById(R.id.tv_count);
        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.rv_file_pick);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(mLayoutManager);
        adapter = new FileAdapter(this, new NormalFilePickMenuCallback(this));
        recyclerView.setAdapter(this.adapter);
        progressBar = findViewById(R.id.pb_file_pick);
        pickLayout = findViewById(R.id.tb_pick);

        View filePickFolder = findViewById(R.id.ll_folder);
        filePickFolder.setOnClickListener(new NormalFilePickBrowseClick(this));
        folderText = findViewById(R.id.tv_folder);
        folderText.setText(getResources().getString(R.string.vw_all));

        AnchoredPopup popup = folderListPopup;
        // Picking a folder in the popup goes to NormalFilePickSelectCallback.
        popup.adapter.listener = new NormalFilePickSelectCallback(this);

        searchView.setOnClickListener(new SearchViewExpandClick(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256 && data != null && data.hasExtra("ImageBrowserSelectedList")) {
            ArrayList<PagedItem> resultItems = data.getParcelableArrayListExtra("ImageBrowserSelectedList");
            if (resultItems != null) {
                currentFolder.pages = resultItems;
                // Closes at once through onBackPressed, which returns currentFolder only when
                // selectionChanged is set.
                onBackPressed();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (selectionChanged) {
            // A folder with no pages is removed rather than returned; File.delete removes a
            // directory only when it is empty.
            if (currentFolder.pages.size() <= 0)
                new File(currentFolder.key).delete();
            else {
                // Reuses the launching intent as the result, so its MaxNumber and Suffix extras
                // travel back too.
                final Intent returnIntent = getIntent();
                returnIntent.putExtra("ResultBrowserImage", currentFolder);
                // MainActivity reads "ResultBrowserImage" for request 265.
                setResult(RESULT_OK, returnIntent);
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
