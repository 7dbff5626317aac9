/*
 * Shows the images passed in on the intent as a three-column grid under a banner, with an empty
 * view when none are left. The images list is shared by the adapter, the inner ImageTask and the
 * result that Back returns. ImageTask builds content URIs or deletes files on a worker thread,
 * then on the UI thread either starts a share chooser or removes the deleted items, refreshes the
 * grid and ends the adapter's action mode.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.utility.AdConstant;

import app.databinding.ActivityGeneratedImageBinding;
import app.host.ImageHost;
import app.model.PagedItem;
import appui.DialogUtils;
import base.BaseActivity;
import ui.picker.ImageAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The images of one folder in a grid (extras "selectedFolder" and "ImageBrowserSelectedList").
 * Back returns the images left under "ImageBrowserSelectedList", on the intent it was opened with.
 */
public class GeneratedImages extends BaseActivity implements ImageHost {

    /**
     * Set by ImageAdapter each time a cell opens the image browser.
     */
    public static boolean showSaveDialog = false;

    public ActivityGeneratedImageBinding binding;
    public ImageAdapter adapter;
    /**
     * Final and filled in place by setupList; ImageTask removes deleted items from it.
     */
    public final ArrayList<PagedItem> images = new ArrayList<>();

    @Override
    public final void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_generated_image);
        // The banner is asked for as soon as the layout exists; until it loads the shimmer shows.
        AdConstant.loadBannerAd(binding.frmAdsView, binding.shimmer, binding.adView);
    }

    @Override
    public final void setupToolbar() {
        // The folder name from the intent is the title; a missing extra gives a null title.
        setToolbarTitle(getIntent().getStringExtra("selectedFolder"), true);
    }

    /**
     * Overrides setupList without calling super, so BaseActivity's refreshSummaries hook does not
     * run on this screen.
     */
    @Override
    public final void setupList() {
        ArrayList<PagedItem> given = getIntent().getParcelableArrayListExtra("ImageBrowserSelectedList");
        // A missing extra leaves the list empty, and the empty view then shows.
        if (given != null) {
            images.addAll(given);
        }
        // Three cells a row; ImageAdapter makes each cell a third of the display width tall.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageAdapter(this, images);
        adapter.items = new ArrayList<>();
        // The adapter gets this screen as its ImageHost.
        adapter.host = this;
        binding.recyclerView.setAdapter(adapter);
        // The images arrive with the intent, so there is nothing to load and the progress bar is
        // hidden at once.
        binding.progressBar.setVisibility(View.GONE);
        updateEmptyState();
    }

    public final void updateEmptyState() {
        // With 0 images the empty view shows; with 1 or more it is gone.
        binding.defaultView.setVisibility(images.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The result reuses the opening intent, so its other extras such as "selectedFolder" go
        // back with it.
        Intent result = getIntent();
        result.putParcelableArrayListExtra("ImageBrowserSelectedList", images);
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    /**
     * Shares (delete false) or deletes (delete true) the given images off the main thread.
     */
    public final class ImageTask extends AsyncTask<Void, Void, ArrayList<Uri>> {
        /**
         * The images to act on; after a delete they are removed from images by PagedItem equality.
         */
        public final ArrayList<PagedItem> items;
        public final boolean delete;

        public ImageTask(ArrayList<PagedItem> items, boolean delete) {
            this.items = items;
            this.delete = delete;
        }

        @Override
        protected ArrayList<Uri> doInBackground(Void... voids) {
            // Stays empty when deleting, since only sharing needs URIs.
            ArrayList<Uri> uris = new ArrayList<>();
            for (PagedItem item : items) {
                if (delete) {
                    // Removes the file and its MediaStore row.
                    DialogUtils.deleteFile(GeneratedImages.this, item.url, true);
                } else {
                    // Each path becomes a content URI under the authority "<package
                    // name>.provider".
                    uris.add(FileProvider.getUriForFile(GeneratedImages.this,
                            getPackageName() + ".provider", new File(item.url)));
                }
            }
            return uris;
        }

        @Override
        protected void onPostExecute(ArrayList<Uri> uris) {
            if (delete) {
                images.removeAll(items);
                adapter.notifyDataSetChanged();
                if (adapter.actionMode != null) {
                    // Ends the selection mode once the selected images are gone.
                    adapter.actionMode.finish();
                }
                updateEmptyState();
            } else {
                Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                share.setType("image/*");
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                // Lets the receiving app read the shared content URIs.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share via"));
            }
        }
    }
}
