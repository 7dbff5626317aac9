/*
 * Robolectric tests that inflate the app's data-bound layouts under the app theme and check what
 * their binding classes expose. One test binds a folder row to a folder of three pages, checks its
 * four texts, then clears the page list and checks the date and count again. The other pairs each
 * layout with the binding class DataBindingUtil returns for it and checks that named views exist
 * and carry the expected ids.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvavik.solutions.pdftoimageconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.model.Folder;
import app.model.PagedItem;
import appui.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

  /**
   * Wrapping the application in AppTheme lets themed attributes in the layouts resolve; both tests
   * inflate through this one inflater.
   */
  private final LayoutInflater inflater = LayoutInflater.from(
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

  /** A folder row inflated as FolderAdapter does it, bound from its tag, shows its folder. */
  @Test
  public void folderRowShowsItsFolder() {
    // A parent is passed so the row gets layout params, but attachToRoot is false, as for a list
    // row.
    View row = inflater.inflate(R.layout.vw_layout_item_folder_view, new FrameLayout(inflater.getContext()), false);
    ImageBaseBinding binding = DataBindingUtil.bind(row);
    // A second bind on the same view returns the binding already stored on it, not a new one.
    assertSame(binding, DataBindingUtil.bind(row));

    Folder folder = new Folder();
    folder.name = "report";
    folder.totalSize = 2048;
    for (int i = 0; i < 3; i++) {
      PagedItem page = new PagedItem();
      // The three times differ only by milliseconds, so under the minute-precision pattern below
      // any of them formats to the same text.
      page.modified = 1700000000000L + i;
      folder.pages.add(page);
    }
    binding.applyShapeModel(folder);
    // The model is applied synchronously here; without this call the views would still hold their
    // old text when read.
    binding.executePendingBindings();

    // The concrete generated class is needed to reach the mboundView fields.
    ThumbnailItemBinding b = (ThumbnailItemBinding) binding;
    assertEquals("report", b.mboundView1.getText().toString());
    assertEquals(new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault()).format(1700000000000L),
        b.mboundView2.getText().toString());
    // The expected size text comes from the same formatter, so the test does not depend on its
    // unit format.
    assertEquals(DialogUtils.formatFileSize(2048), b.mboundView3.getText().toString());
    // The count shown is the number of pages, 3.
    assertEquals("3", b.mboundView4.getText().toString());
    // A folder without a page list shows no date and a count of 0.
    folder.pages = null;
    binding.applyShapeModel(folder);
    binding.executePendingBindings();
    assertEquals("", b.mboundView2.getText().toString());
    assertEquals("0", b.mboundView4.getText().toString());
    assertNotNull(binding.iconView);
    assertNotNull(binding.selectedBorder);
  }

  /** Every bound layout holds the views its binding class maps, of the types it casts them to. */
  @Test
  public void everyBoundLayoutInflatesIntoItsBinding() {
    // This array and the classes array are parallel: index i of each must describe the same
    // layout.
    int[] layouts = {R.layout.activity_main, R.layout.activity_preference, R.layout.view_processing,
        R.layout.delete_all_progress_dialog, R.layout.file_choose_view_dialog,
        R.layout.vw_layout_item_normal_file_pick, R.layout.vw_layout_item_folder_view,
        R.layout.dialog_privacy, R.layout.activity_web, R.layout.activity_generated_image,
        R.layout.activity_splash};
    Class<?>[] classes = {MainScreenBinding.class, OutputOptionsBinding.class, ProcessBinding.class,
        PageCountBinding.class, ConvertBinding.class, FileItemBinding.class,
        ThumbnailItemBinding.class, DialogBinding.class, WebViewBinding.class,
        ShimmerListBinding.class, RootLayoutBinding.class};
    for (int i = 0; i < layouts.length; i++) {
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts[i], null, false);
      assertEquals(classes[i], binding.getClass());
      // getBinding on the root returns the same instance, so the binding registered itself on its
      // root view.
      assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
    ProcessBaseBinding process = DataBindingUtil.inflate(inflater, R.layout.view_processing, null, false);
    assertNotNull(process.titleText);
    assertNotNull(process.pageCountText);
    assertNotNull(process.percentText);
    assertNotNull(process.cancelButton);
    OutputOptionsBaseBinding options = DataBindingUtil.inflate(inflater, R.layout.activity_preference, null, false);
    // Field names and view ids differ here: outputFormatValue maps to id outPutFormat and
    // bannerLayout to id shimmer.
    assertEquals(R.id.outPutFormat, options.outputFormatValue.getId());
    assertEquals(R.id.shimmer, options.bannerLayout.getId());
    FileItemBinding file = DataBindingUtil.inflate(inflater, R.layout.vw_layout_item_normal_file_pick, null, false);
    assertNotNull(file.mboundView3);
  }
}
