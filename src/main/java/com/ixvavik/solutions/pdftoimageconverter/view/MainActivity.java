/*
 * Main screen listing the converted PDF folders that MediaLoadTask finds in a PDFIntoIMAGE folder
 * under the public Downloads directory; tapping a row opens that folder in GeneratedImages. Once
 * setupBinding has bound the layout, setupList builds the FolderAdapter over the shared pdfItems
 * list and starts the storage check, which leads to loadPdfFiles. Results for requests 265 and 258
 * first patch pdfItems for an immediate redraw and then reload it from disk. Static fields hold
 * one interstitial ad and its failure count for all instances, and DeleteAllTask removes selected
 * folders from disk and from pdfItems.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.c0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixvavik.solutions.pdftoimageconverter.AppBase;
import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.utility.AdConstant;

import app.databinding.MainScreenBaseBinding;
import app.databinding.PageCountBaseBinding;
import app.model.Folder;
import app.model.PagedItem;
import app.ui.listeners.MainActivityCallback;
import ui.picker.FolderAdapter;

import base.BaseActivity;

import callbacks.DialogCallback;
import callbacks.FolderHost;
import callbacks.ListCallback;

import handlers.ClickHandler;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rating.RatingData;
import rating.RatingDialogFragment;

import app.pdf.MediaLoadTask;

import utils.AdCloseListener;
import appui.DialogUtils;
import appui.MediaScanListener;
import appui.StoragePermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends BaseActivity implements ClickHandler, FolderHost, EasyPermissions.PermissionCallbacks {

    public MainScreenBaseBinding binding;
    /**
     * Built in setupList over pdfItems; after each load, loadPdfFiles points its items back at
     * pdfItems before notifying.
     */
    public FolderAdapter adapter;

    /**
     * Rows of the adapter, read by index in handleFolder and onActivityResult, so any change here
     * needs a matching adapter notify.
     */
    public final ArrayList<Folder> pdfItems = new ArrayList<>();
    public int pendingIndex = 0;

    // interstitial ad
    public static InterstitialAd interstitialAd;
    /**
     * Failed interstitial loads in this process; it only goes up here, so once it reaches 2 a
     * failure no longer triggers a retry.
     */
    public static int loadFailureCount = 0;

    /**
     * Replaced by each showInterstitial call; in the no-ad branch it is run at once.
     */
    public static AdCloseListener pendingCallback;

    // Shows the ad on every second call while under the limit, otherwise continues straight away
    public static void showInterstitial(Activity activity, AdCloseListener interstitialCallback) {
        pendingCallback = interstitialCallback;
        // Calls arriving at counts 0, 2, 4 … show the ad while the count is below
        // AdConstant.maxAdCount; odd counts skip it.
        if (interstitialAd != null && AdConstant.adLoadCount < AdConstant.maxAdCount && AdConstant.adLoadCount % 2 == 0) {
            AdConstant.adLoadCount += 1;
            interstitialAd.show(activity);
        } else {
            // Both branches advance the count, so the alternation counts every call: with an ad
            // loaded, count 0 shows it, count 1 runs the callback directly and count 2 shows
            // again.
            AdConstant.adLoadCount += 1;
            pendingCallback.onAdClosed();
        }
        // A new ad is requested after every call, shown or skipped; onAdLoaded replaces
        // interstitialAd when it arrives.
        loadInterstitial();
    }

    /**
     * Uses AppBase.instance as the context rather than an activity, so the static helpers can call
     * it from anywhere.
     */
    public static void loadInterstitial() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        InterstitialAd.load(AppBase.instance, AdConstant.fullAdUnitId, adRequest, new MainActivity.InterstitialLoadCallback());
    }

    /**
     * Receives the outcome of loadInterstitial.
     */
    public static final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            loadAdError.toString();
            // With the ad cleared, showInterstitial takes its no-ad branch until a later load
            // succeeds.
            interstitialAd = null;
            loadFailureCount++;
            // Retries only once: the first failure (count 1) reloads, the second (count 2) stops.
            if (loadFailureCount < 2) {
                loadInterstitial();
            }
        }

        @Override
        public final void onAdLoaded(InterstitialAd interstitial) {
            // Kept static so showInterstitial can display it from any activity; the full-screen
            // callback is attached right away, before any show.
            interstitialAd = interstitial;
            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback());
        }

    }

    @Override
    public final void setupBinding() {
        // setupList, updateEmptyState and the load callback all read binding, so it has to be set
        // before they run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        AdConstant.loadBannerAd(binding.frmAdsView, binding.shimmer, binding.adView);
        // Preloads an interstitial so one can be ready by the first showInterstitial call.
        loadInterstitial();
    }

    @Override
    public final void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FolderAdapter(this, this.pdfItems, new MainActivity.Host() {
            @Override
            public void handleFolder(int position) {
                // position indexes pdfItems directly, so the list and the adapter's rows must stay
                // in step.
                Folder folder = pdfItems.get(position);
                Intent intent = new Intent(MainActivity.this, GeneratedImages.class);
                intent.putExtra("selectedFolder", folder.name);
                intent.putExtra("parentFolderArg", folder.key);
                // The row index goes out and comes back with the 258 result, where it picks the
                // folder to update or delete.
                intent.putExtra("ImageBrowserInitIndex", position);
                // The current pages go out; the list returned under the same key replaces them,
                // or, when empty, removes the folder.
                intent.putExtra("ImageBrowserSelectedList", folder.pages);
                startActivityForResult(intent, 258);
            }
        });
        adapter.host = this;
        binding.recyclerView.setAdapter(adapter);
        // Starts the storage check, which calls loadPdfFiles once access is held.
        readExternalStorage();
    }

    @Override
    public final void setupToolbar() {
        setToolbarTitle(getString(R.string.app_name), false);
    }

    public final void updateEmptyState() {
        // Shows the placeholder only while pdfItems is empty; callers run this after each change
        // to the list.
        binding.defaultView.setVisibility(pdfItems.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onDataLoaded() {
    }

    public final void loadPdfFiles() {
        // pdfItems is replaced when the load arrives; emptied here without a notify, it would no
        // longer match the shown rows (RecyclerView's inconsistency crash after a 258 result).
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFIntoIMAGE");
        // Creates the output folder on first run so the load has a directory to scan; mkdir adds
        // only this last level.
        if (!dir.exists()) {
            dir.mkdir();
        }
        String directory = dir.getAbsolutePath();
        ListCallback<PagedItem> listener = new ListCallback<PagedItem>() {
            @Override
            public final void onItemsLoaded(ArrayList files) {
                MainActivity activity = MainActivity.this;
                // Cleared here, not before loading, because the list may have been changed by
                // activity results while loading ran.
                activity.pdfItems.clear();

                ArrayList<Folder> folders = activity.pdfItems;
                // The task's raw list is taken to hold Folder objects.
                folders.addAll(files);

                // Sorted with Folder.ByFirstDateDesc before the notify, so rows appear in that
                // order.
                Collections.sort(folders, new Folder.ByFirstDateDesc());
                activity.adapter.items = folders;
                activity.adapter.notifyDataSetChanged();

                // The spinner is hidden only once results arrive.
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.updateEmptyState();
            }

            @Override
            public final void onFilesLoaded(ArrayList files) {
            }
        };
        new MediaLoadTask(this, listener, true, directory, 0, null).execute(new Void[0]);
    }

    /**
     * Tied to request code 123, so EasyPermissions calls this method again once that request is
     * fully granted.
     */
    @AfterPermissionGranted(123)
    private void readExternalStorage() {
        // Below Android 11 the legacy read and write permissions are requested through
        // EasyPermissions; from Android 11 on, only StoragePermissions decides, and nothing is
        // requested here when it fails.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                EasyPermissions.requestPermissions(this, getString(R.string.vw_rationale_storage), 123, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            else
                loadPdfFiles();
        } else {

            Environment.isExternalStorageManager();

            if (StoragePermissions.hasStoragePermission(this))
                loadPdfFiles();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pickFile:
                Intent intent = new Intent(MainActivity.this, NormalFilePickActivity.class);
                intent.putExtra("MaxNumber", 1);
                // Lists three casings of the extension, so .pdf, .PDF and .Pdf names all match.
                intent.putExtra("Suffix", new String[]{"pdf", "PDF", "Pdf"});
                // The picked folder comes back as ResultBrowserImage under request 265 in
                // onActivityResult.
                startActivityForResult(intent, 265);
                break;
            case R.id.setting2:
                startActivity(new Intent(this, PreferenceAvtivity.class));
                break;
            case R.id.sort:
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.getMenuInflater().inflate(R.menu.sort_directory_menu, popupMenu.getMenu());
                // MainActivityCallback handles the chosen sort item.
                popupMenu.setOnMenuItemClickListener(new MainActivityCallback(this));
                popupMenu.show();
                break;
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                // Any exception from building or starting the chooser is printed and ignored, so
                // the menu keeps working.
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSub = "" + this.getString(R.string.app_name);
                    String shareBody = shareSub + "\n\n https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.privacy_policy:
                SplashActivity.showPrivacyPolicy(this, false, new MainActivity.PrivacyPolicyCallback());
                break;
            case R.id.feedback:
                try {
                    String model = Build.MODEL;
                    String manufacturer = Build.MANUFACTURER;
                    // Opens a mail app with the device maker, model and Android release filled in;
                    // when no app can handle it, startActivity throws and the catch absorbs it.
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@mail.example"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Suggestion - " + getString(R.string.app_name) + "(" + getPackageName() + ")");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\nDevice Manufacturer : " + manufacturer + "\nDevice Model : " + model + "\nAndroid Version : " + Build.VERSION.RELEASE);
                    startActivity(emailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rateUs:
                DialogUtils.rateApp(this);
                break;
            default:
                break;
        }
        // Each item still reaches the superclass after any handling here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the system settings screen opened by AppSettingsDialog: without read access
        // the activity finishes, otherwise the folders load.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE))
                finish();
            else
                loadPdfFiles();
        }
        // Requests 265 and 258 fall through to loadPdfFiles below after patching pdfItems; every
        // other code returns here.
        switch (requestCode) {
            case 265: {
                if (data != null && data.hasExtra("ResultBrowserImage")) {
                    Folder result = data.getParcelableExtra("ResultBrowserImage");
                    // contains and indexOf rely on Folder's equals: a match replaces that row,
                    // otherwise the new folder goes on top.
                    if (pdfItems.contains(result))
                        pdfItems.set(pdfItems.indexOf(result), result);
                    else {
                        pdfItems.add(0, result);
                        updateEmptyState();
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 258: {
                if (data != null && data.hasExtra("ImageBrowserInitIndex")) {
                    int index = data.getIntExtra("ImageBrowserInitIndex", 0);
                    ArrayList<PagedItem> resultItems = data.getParcelableArrayListExtra("ImageBrowserSelectedList");
                    // The index is checked against the current size, since the list may have
                    // changed while GeneratedImages was open.
                    if (index < pdfItems.size()) {
                        // Pages left means the row is updated; an empty or missing list means the
                        // folder directory is deleted, and the row goes only if that deletion
                        // succeeds.
                        if (resultItems != null && resultItems.size() > 0) {
                            pdfItems.get(index).pages = resultItems;
                            adapter.notifyItemChanged(index);
                        } else {
                            Folder remove = pdfItems.get(index);
                            if (DialogUtils.deleteFile(this, remove.key, true)) {
                                pdfItems.remove(index);
                                adapter.notifyItemRemoved(index);
                            }
                        }
                        updateEmptyState();
                    }
                }
                break;
            }
            default:
                return;
        }
        // Reloads from disk so the list reflects what the other screen changed on storage.
        loadPdfFiles();

    }

    /**
     * Deletes every page file, then each folder, off the main thread; the folders leave pdfItems
     * back on the main thread, where the adapter reads it.
     */
    public final class DeleteAllTask extends AsyncTask<Void, Integer, Void> {

        public PageCountBaseBinding binding;
        public final ArrayList<Folder> items;
        /**
         * Set true by the only constructor, so every branch on it runs.
         */
        public final boolean deleteAll;
        public AlertDialog progressDialog;


        public DeleteAllTask(ArrayList<Folder> items) {
            this.items = items;
            deleteAll = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<String> paths = new ArrayList<>();
            if (deleteAll)
                for (Folder item : items) {
                    for (Object object : item.pages) {
                        PagedItem itemPaged = (PagedItem) object;
                        // Each page file is deleted and its path queued for the media scanner
                        // before the folder itself is deleted.
                        DialogUtils.deleteFile(MainActivity.this, itemPaged.url, false);
                        paths.add(itemPaged.url);
                    }

                    MediaScannerConnection.scanFile(MainActivity.this, paths.toArray(new String[paths.size()]), null, new MediaScanListener());
                    DialogUtils.deleteFile(MainActivity.this, item.key, true);
                }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (deleteAll) {
                // The progress dialog is built on the main thread before the work starts;
                // onPostExecute dismisses it.
                binding = DataBindingUtil.inflate(LayoutInflater.from(MainActivity.this), R.layout.delete_all_progress_dialog, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setView(binding.getRoot());
                progressDialog = builder.create();
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Before the selection mode closes, as closing it clears items (the adapter's selection).
            pdfItems.removeAll(items);
            ActionMode actionMode = adapter.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            adapter.notifyDataSetChanged();
            // progressDialog exists only when deleteAll was true, which the constructor always
            // sets.
            progressDialog.dismiss();
            updateEmptyState();
            if (deleteAll)
                Toast.makeText(MainActivity.this, "Deleted successfully", Toast.LENGTH_SHORT).show();
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    @Override
    public final void onItemsChanged() {
    }

    @Override
    public final void onRateClick() {
        DialogUtils.rateApp(this);
    }

    public boolean ratingShown = false;

    @Override
    public final void onBackPressed() {
        // The rating dialog is skipped when it was already shown by this instance or when RATE in
        // the user_data preferences is true; back then leaves as usual.
        if (ratingShown || AppBase.instance.getSharedPreferences("user_data", Context.MODE_PRIVATE).getBoolean("RATE", false)) {
            super.onBackPressed();
        } else {
            // Builds the dialog settings with fixed texts, five default stars, no comment box and
            // the app's colours.
            RatingData ratingData = new RatingData(null);
            c0_2.checkArgument(!TextUtils.isEmpty("Submit"), "text cannot be empty");
            ratingData.positiveButtonText.setText("Submit");
            c0_2.checkArgument(true, "default rating value should be between 0 and " + 6);
            ratingData.defaultRating = 5;
            c0_2.checkArgument(!TextUtils.isEmpty("Enjoying PDF to Image?"), "title cannot be empty");
            ratingData.title.setText("Enjoying PDF to Image?");
            c0_2.checkArgument(!TextUtils.isEmpty("support and give us feedback."), "description cannot be empty");
            ratingData.description.setText("support and give us feedback.");
            ratingData.commentInputEnabled = false;
            ratingData.starColor = R.color.starRate;
            ratingData.noteDescriptionTextColor = R.color.colorText;
            ratingData.titleTextColor = R.color.colorAccent;
            ratingData.descriptionTextColor = R.color.colorText;
            c0_2.checkArgument(!TextUtils.isEmpty("Please write your comment here ..."), "hint cannot be empty");
            ratingData.hint.setText("Please write your comment here ...");
            ratingData.hintTextColor = R.color.colorText;
            ratingData.commentBackgroundColor = R.color.colorDivider;
            // Both cancel flags are true, so a tap outside or back closes the dialog.
            ratingData.canceledOnTouchOutside = ratingData.cancelable = Boolean.TRUE;
            RatingDialogFragment dialog = new RatingDialogFragment();
            Bundle bundle = new Bundle();
            // Passed as a fragment argument, which the framework keeps when it rebuilds the
            // fragment.
            bundle.putSerializable("data", ratingData);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "");
            // Set right after showing, so the next back press leaves even if the dialog was
            // dismissed without rating.
            ratingShown = true;
        }
    }

    /**
     * Does nothing when the privacy dialog is done.
     */
    public static final class PrivacyPolicyCallback implements DialogCallback {
        @Override
        public final void onDone() {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // A "don't ask again" denial sends the user to system settings, whose return comes back as
        // DEFAULT_SETTINGS_REQ_CODE; otherwise the request is made again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            readExternalStorage();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets the helper call the @AfterPermissionGranted method or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onFoldersChanged(ArrayList folders) {
        // Any folder change the adapter reports reloads the whole list from disk.
        loadPdfFiles();
    }

    /**
     * Opens the folder at the given row; FolderAdapter calls it on a tap outside selection mode.
     */
    public interface Host extends FolderAdapter.FolderActionHost {
        void handleFolder(int position);
    }

}
