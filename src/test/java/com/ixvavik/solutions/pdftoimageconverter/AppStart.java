package com.ixvavik.solutions.pdftoimageconverter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStoreProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Comparator;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Stream;

/**
 * Starts the app as the system would: the host's MediaStore provider is registered, the launcher
 * activity of the manifest is created, and each activity it starts is started in turn until the
 * main looper settles. Run by the README's start command:
 * {@code mvn -B test -Dtest=AppStart -Dgrant=true -Dfiles=DIR -Dtap="OK"}. The host's switches:
 * {@code grant} gives the app storage access, {@code files} copies a folder's files into the
 * emulated storage's Download/. {@code tap} clicks the views with these texts, in turn, as a user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only for the text "true", in any case; unset or any other
        // value leaves storage access denied.
        boolean grant = Boolean.getBoolean("grant");
        String files = System.getProperty("files", "");
        // An empty or unset files switch copies nothing.
        Activity top = launch(grant, files.isEmpty() ? null : new File(files));
        String tap = System.getProperty("tap", "");
        // Texts are split on commas and trimmed, so a text that holds a comma can't be tapped; an
        // empty switch taps nothing.
        for (String text : tap.isEmpty() ? new String[0] : tap.split(",")) {
            // A showing dialog is searched instead of the activity, since it sits on top and takes
            // the taps.
            View view = find(window(top), text.trim());
            if (view == null) throw new AssertionError("no view shows " + text);
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            // The loop above climbs from a label to its nearest clickable ancestor; if none is
            // clickable, the window's root view gets the click.
            view.performClick();
            // A tap may start activities or background work, so the next text is looked for only
            // on the settled screen.
            top = settle(top);
        }
        System.out.println("Screen: " + top.getClass().getSimpleName()
                + (dialog() != null ? " with a dialog" : ""));
        for (String text : texts(window(top), new ArrayList<>())) System.out.println("  " + text);
        File png = new File("target/start-screen.png");
        save(top, png);
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** Grants what the switches say, copies the files, starts the launcher and follows it. */
    public static Activity launch(boolean grant, File files) throws Exception {
        File download = host(grant);
        if (files != null) {
            File[] list = files.listFiles();
            for (File f : list == null ? new File[0] : list) {
                // Only plain files at the top of the folder are copied; subfolders are skipped.
                // Files.copy without options throws if the name already exists.
                if (f.isFile()) Files.copy(f.toPath(), new File(download, f.getName()).toPath());
            }
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        return settle(splash);
    }

    /**
     * The host's part, as on a device: one emptied external storage (target/sdcard) that holds the
     * public folders such as Download, the MediaStore provider over it, and all-files access
     * (API 30+) plus the two storage permissions granted, or not, as in the system settings.
     * Returns the storage's Download folder.
     */
    public static File host(boolean granted) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Path sdcard = Paths.get("target", "sdcard").toAbsolutePath();
        if (Files.exists(sdcard)) {
            try (Stream<Path> walk = Files.walk(sdcard)) {
                // Reverse order puts the deepest paths first, so each folder is already empty when
                // its delete comes. A folder with files left in it would not be deleted. The root
                // goes last.
                walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        // Public folders resolve under the same root, so Download is target/sdcard/Download.
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        ShadowEnvironment.addExternalDir("sdcard");
        // "media" is the MediaStore authority, so the app's MediaStore queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The app op is set either way, so a run without the grant switch sees access ignored
        // rather than a default.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Runs the main looper, waiting for background tasks to finish and post back, and starts each
     * activity that was asked for, until none is.
     */
    public static Activity settle(Activity top) throws Exception {
        // Stops after ten rounds in a row with nothing started and no AsyncTask running, at least
        // about 10 × 70 ms = 0.7 s. Any start or busy pool resets the count, so work that never
        // ends keeps this looping.
        for (int quiet = 0; quiet < 10; ) {
            // Advances the looper's clock by 50 ms, running posts that fall due in that window,
            // such as delayed starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // AsyncTask threads are real, and idleFor moves only the looper's clock; the sleep
            // gives those threads time to finish and post back.
            Thread.sleep(20);
            // Each call takes one started intent off the queue. An intent with no component, such
            // as a chooser, is not started and counts as quiet.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                // Not quiet while the app's background work (its AsyncTasks) still runs.
                quiet = ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0 ? 0 : quiet + 1;
                continue;
            }
            quiet = 0;
            // The new activity is created, started and resumed, and becomes top; the one before is
            // not finished here.
            top = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        return top;
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may have been dismissed; only one still showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static View window(Activity top) {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
    }

    static List<String> texts(View view, List<String> out) {
        // Hidden subtrees are skipped; texts come in depth-first order, parents before children.
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        // Only an exact text match counts; the first hit in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws the screen, and the dialog over it when one shows, into a PNG. */
    static void save(Activity top, File png) throws Exception {
        View screen = top.getWindow().getDecorView();
        int width = top.getResources().getDisplayMetrics().widthPixels;
        int height = top.getResources().getDisplayMetrics().heightPixels;
        // Measured and laid out at exactly the display size so the drawing fills the whole bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            canvas.save();
            // Centers the dialog by its laid-out size; for example, a 900 px wide dialog on a 1080
            // px screen starts 90 px from the left.
            canvas.translate((width - decor.getWidth()) / 2f, (height - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
