/*
 * Tests MainActivity, which shows each folder under "PDFIntoIMAGE" as a row with its date, total
 * size and page count. setUp writes two folders with chosen sizes and modification times and makes
 * AsyncTask work run inline. As a result, start() plus an idle of the main looper gives a fully
 * loaded list. The tests drive sorting, opening and deleting folders, receiving a conversion
 * result, the toolbar and menu actions, the back-press rating dialog and the storage-permission
 * flow below API 30. Each test checks both the files on disk and the adapter's items. Request
 * codes 258 (folder opened) and 265 (file picked) are the links to the other screens.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import com.ixvavik.solutions.pdftoimageconverter.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavik.solutions.pdftoimageconverter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.ThumbnailItemBinding;
import app.model.Folder;
import app.model.PagedItem;
import app.ui.listeners.MainActivityCallback;
import appui.DialogUtils;
import rating.RatingDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Root of the image folders, under the directory AppStart.host(true) returns; tests check
     * deletions against it.
     */
    private File root;

    @Before
    public void setUp() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        root = new File(AppStart.host(true), "PDFIntoIMAGE");
        // "Alpha" is older and has two pages (1000 + 3000 bytes); "Beta" is newer with one.
        image("Alpha/Image-01.jpg", 1000, 1_600_000_000_000L);
        image("Alpha/Image-02.jpg", 3000, 1_600_000_100_000L);
        image("Beta/Image-01.jpg", 500, 1_700_000_000_000L);
    }

    /**
     * Writes the given number of zero bytes and then sets the modification time, so each folder's
     * total size and date texts can be predicted exactly. Parent folders are created as needed.
     */
    private File image(String path, int size, long modified) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Names are read from the adapter's items, the order the rows are drawn in, so the order can
     * be checked without inflating any views.
     */
    private static List<String> names(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (Folder folder : activity.adapter.items) names.add(folder.name);
        return names;
    }

    /**
     * Lays the list out before looking up the holder; otherwise no view holders exist and the
     * lookup returns null.
     */
    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsOneRowPerFolderNewestFirst() {
        MainActivity activity = start();

        // Beta's file time (1.7e12 ms) is later than both of Alpha's, so Beta comes first. Alpha's
        // date text is formatted from 1_600_000_000_000L, the earlier of its two page times.
        // Alpha's size text is the formatted 4000, and its count is "2".
        assertEquals(List.of("Beta", "Alpha"), names(activity));
        ThumbnailItemBinding older = DataBindingUtil.getBinding(row(activity, 1));
        assertEquals("Alpha", older.mboundView1.getText().toString());
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault())
                .format(1_600_000_000_000L), older.mboundView2.getText().toString());
        assertEquals(DialogUtils.formatFileSize(4000), older.mboundView3.getText().toString());
        assertEquals("2", older.mboundView4.getText().toString());
        // Once loading has finished, both the progress bar and the empty view must be hidden.
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(View.GONE, activity.binding.defaultView.getVisibility());
    }

    @Test
    public void eachSortOrderRedrawsTheRows() throws IOException {
        // Gamma's time (1.65e12) and size (700) both fall between Beta's and Alpha's. As a result,
        // the four expected orders are names ascending, names descending, Beta-Gamma-Alpha and its
        // reverse Alpha-Gamma-Beta.
        image("Gamma/Image-01.jpg", 700, 1_650_000_000_000L);
        MainActivity activity = start();
        activity.findViewById(R.id.sort).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The sort button is only checked for showing a popup. A separate PopupMenu inflated from
        // the same resource supplies real MenuItems, which are passed to a MainActivityCallback
        // bound to this activity.
        PopupMenu menu = new PopupMenu(activity, activity.binding.recyclerView);
        menu.inflate(R.menu.sort_directory_menu);
        MainActivityCallback callback = new MainActivityCallback(activity);
        String[][] expected = {{"Alpha", "Beta", "Gamma"}, {"Gamma", "Beta", "Alpha"}, {"Beta", "Gamma", "Alpha"}, {"Alpha", "Gamma", "Beta"}};
        assertEquals(4, menu.getMenu().size());
        // Item i must be handled, that is, return true, and must reorder the adapter items to
        // expected[i], in the order the items appear in the menu.
        for (int i = 0; i < 4; i++) {
            assertTrue(callback.onMenuItemClick(menu.getMenu().getItem(i)));
            assertEquals(List.of(expected[i]), names(activity));
        }
    }

    @Test
    public void tappingARowOpensItsImagesAndAnEmptyResultDeletesTheFolder() {
        MainActivity activity = start();
        // Row 1 is Alpha, the older folder. The intent must target GeneratedImages with request
        // code 258, folder index 1 and Alpha's two pages. The peek leaves the intent queued so
        // that the following get can still read its request code.
        row(activity, 1).performClick();

        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertTrue(intent.getComponent().getClassName().endsWith(".GeneratedImages"));
        assertEquals(258, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(1, intent.getIntExtra("ImageBrowserInitIndex", -1));
        assertEquals(2, intent.getParcelableArrayListExtra("ImageBrowserSelectedList").size());

        // GeneratedImages has deleted every page before it answers.
        for (File page : new File(root, "Alpha").listFiles()) page.delete();
        // An empty page list for index 1 must make MainActivity delete Alpha's folder from disk
        // and drop its row, leaving only Beta.
        Intent result = new Intent().putExtra("ImageBrowserInitIndex", 1)
                .putParcelableArrayListExtra("ImageBrowserSelectedList", new ArrayList<>());
        activity.onActivityResult(258, Activity.RESULT_OK, result);
        idle();
        assertFalse(new File(root, "Alpha").exists());
        assertEquals(List.of("Beta"), names(activity));
    }

    @Test
    public void deletingSelectedFoldersRemovesFilesAndRowsThenShowsTheEmptyView() {
        MainActivity activity = start();
        // Row 0 is Beta; the long press selects it, so the action-mode title reads "1".
        row(activity, 0).performLongClick();
        assertEquals("1", activity.adapter.actionMode.getTitle().toString());
        // The files go off the main thread; the rows the list reads stay until the task is back.
        List<Integer> rowsAfterTheFiles = new ArrayList<>();
        // The executor runs each task and then records pdfItems.size(). The recorded value of 2
        // shows that both rows were still present right after the file work ran.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            task.run();
            rowsAfterTheFiles.add(activity.pdfItems.size());
        });
        deleteSelection(activity);
        assertEquals(List.of(2), rowsAfterTheFiles);
        // Only Beta's folder is removed. Alpha's files remain, Alpha is the one row left, a
        // success toast is shown and the empty view stays hidden.
        assertFalse(new File(root, "Beta").exists());
        assertTrue(new File(root, "Alpha/Image-01.jpg").exists());
        assertEquals(List.of("Alpha"), names(activity));
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.defaultView.getVisibility());

        // A second round selects Alpha, widens the selection with select-all and deletes. This
        // must empty the root folder, the adapter and the list, and show the default view.
        row(activity, 0).performLongClick();
        activity.adapter.actionCallback.onActionItemClicked(activity.adapter.actionMode,
                new RoboMenuItem(R.id.selectAll));
        deleteSelection(activity);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(0, root.list().length);
        assertEquals(View.VISIBLE, activity.binding.defaultView.getVisibility());
    }

    /**
     * Presses delete in action mode, checks that the confirmation shows deleteMsg and confirms.
     * After the main looper is idled, selection mode must be off.
     */
    private static void deleteSelection(MainActivity activity) {
        activity.adapter.actionCallback.onActionItemClicked(activity.adapter.actionMode,
                new RoboMenuItem(R.id.delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.deleteMsg), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(activity.adapter.selectionMode);
    }

    @Test
    public void aConversionResultGoesOnTopThenTheListReloads() throws IOException {
        MainActivity activity = start();
        // Gamma (1.5e12) is older than both existing folders. The result still places it first,
        // and only the reload sorts it last, newest first.
        File page = image("Gamma/Image-01.jpg", 700, 1_500_000_000_000L);
        Folder folder = new Folder();
        folder.name = "Gamma";
        folder.key = page.getParent();
        PagedItem item = new PagedItem();
        item.url = page.getPath();
        folder.pages.add(item);

        List<List<String>> shown = new ArrayList<>();
        // The observer takes a snapshot of the names on each full data change. The first snapshot
        // therefore shows the list right after the result is inserted, before the reload reorders
        // it.
        activity.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(names(activity));
            }
        });
        // Request code 265 with a Folder under "ResultBrowserImage" is the result
        // NormalFilePickActivity returns after a conversion.
        activity.onActivityResult(265, Activity.RESULT_OK, new Intent().putExtra("ResultBrowserImage", folder));
        idle();
        assertEquals(List.of("Gamma", "Beta", "Alpha"), shown.get(0));
        assertEquals(List.of("Beta", "Alpha", "Gamma"), names(activity));
    }

    @Test
    public void buttonsAndMenuItemsStartTheirScreens() {
        MainActivity activity = start();
        // The pick button must start NormalFilePickActivity for result 265, limited to one file,
        // with a Suffix list that includes "pdf".
        activity.findViewById(R.id.pickFile).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(265, pick.requestCode);
        assertEquals(NormalFilePickActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("MaxNumber", 0));
        assertTrue(List.of(pick.intent.getStringArrayExtra("Suffix")).contains("pdf"));

        // The settings button must start PreferenceAvtivity.
        activity.findViewById(R.id.setting2).performClick();
        assertEquals(PreferenceAvtivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Share must open a chooser around a text that starts with the app name and ends with the
        // store details link for this package.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("PDF to Image") && text.endsWith("details?id=" + activity.getPackageName()));

        // Feedback must open a mailto intent whose subject names the app and whose body includes
        // the device model.
        shadowOf(activity).clickMenuItem(R.id.feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("PDF to Image"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));

        // Rate-us must open a play.google.com page and store "RATE" as true.
        shadowOf(activity).clickMenuItem(R.id.rateUs);
        assertEquals("play.google.com", shadowOf(activity).getNextStartedActivity().getData().getHost());
        assertTrue(prefs().getBoolean("RATE", false));
    }

    /**
     * The "user_data" preferences, where the "RATE" flag is kept.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    @Test
    public void firstBackShowsTheRatingDialogAndTheNextLeaves() {
        MainActivity activity = start();
        // The first back press must not finish the activity. It must instead show a cancelable
        // RatingDialogFragment under the empty tag, preset to 5 stars and showing the app's title
        // text.
        activity.onBackPressed();
        idle();
        RatingDialogFragment rating = (RatingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(rating);
        assertFalse(activity.isFinishing());
        View view = rating.getDialog().findViewById(R.id.ratingBar).getRootView();
        assertEquals(5f, ((RatingBar) view.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals("Enjoying PDF to Image?", ((TextView) view.findViewById(R.id.ratingTitle)).getText().toString());
        assertTrue(rating.isCancelable());

        // Submitting must store "RATE" as true and open the store page. After that, the next back
        // press must finish the activity.
        view.findViewById(R.id.ratingSubmit).performClick();
        assertTrue(prefs().getBoolean("RATE", false));
        assertEquals("play.google.com", shadowOf(activity).getNextStartedActivity().getData().getHost());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void belowApi30StoragePermissionIsAskedForThenSettingsThenClose() {
        // SDK_INT is forced to 29 so that the runtime storage-permission path runs. The finally
        // block restores it, so later tests in the same sandbox see the real level.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
            MainActivity activity = start();
            // With both permissions denied, starting must request them with code 123 and load no
            // folders.
            assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
            assertEquals(0, activity.adapter.getItemCount());

            int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
            // While the system still offers a rationale, a denial must show the fragment tagged
            // RationaleDialogFragmentCompat.
            for (String perm : perms) shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
            activity.onRequestPermissionsResult(123, perms, denied);
            idle();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RationaleDialogFragmentCompat"));

            // Once no rationale is offered, the same denial must instead start an activity for
            // result with code 16061.
            for (String perm : perms) shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perm, false);
            activity.onRequestPermissionsResult(123, perms, denied);
            assertEquals(16061, shadowOf(activity).getNextStartedActivityForResult().requestCode);

            // Coming back from that activity with RESULT_CANCELED must finish the activity.
            activity.onActivityResult(16061, Activity.RESULT_CANCELED, null);
            assertTrue(activity.isFinishing());

            // A new activity that receives a granted result for code 123 must load the folders in
            // the usual newest-first order.
            MainActivity granted = start();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
            granted.onRequestPermissionsResult(123, perms, new int[]{0, 0});
            idle();
            assertEquals(List.of("Beta", "Alpha"), names(granted));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
