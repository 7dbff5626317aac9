/*
 * Maps in both directions between a bound layout and its binding: getDataBinder turns a layout id
 * into a new binding over the given root, and getLayoutId turns a root's tag back into that layout
 * id. The two switches list the same eleven layouts, so adding or renaming a bound layout needs a
 * case in each.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.ixvavik.solutions.pdftoimageconverter.R;

/**
 * Says which binding class each bound layout gets. A bound layout's root carries the tag
 * "layout/<name>_0", by which a view inflated without the runtime is bound later.
 */
public final class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(View root, int layoutId) {
    // A layout id missing from this list gets null, so that view is not bound.
    switch (layoutId) {
      case R.layout.activity_main: return new MainScreenBinding(root);
      case R.layout.activity_preference: return new OutputOptionsBinding(root);
      case R.layout.view_processing: return new ProcessBinding(root);
      case R.layout.delete_all_progress_dialog: return new PageCountBinding(root);
      case R.layout.file_choose_view_dialog: return new ConvertBinding(root);
      case R.layout.vw_layout_item_normal_file_pick: return new FileItemBinding(root);
      case R.layout.vw_layout_item_folder_view: return new ThumbnailItemBinding(root);
      case R.layout.dialog_privacy: return new DialogBinding(root);
      case R.layout.activity_web: return new WebViewBinding(root);
      case R.layout.activity_generated_image: return new ShimmerListBinding(root);
      case R.layout.activity_splash: return new RootLayoutBinding(root);
      default: return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag gets 0, which is not a layout id.
    switch (tag) {
      case "layout/activity_main_0": return R.layout.activity_main;
      case "layout/activity_preference_0": return R.layout.activity_preference;
      case "layout/view_processing_0": return R.layout.view_processing;
      case "layout/delete_all_progress_dialog_0": return R.layout.delete_all_progress_dialog;
      case "layout/file_choose_view_dialog_0": return R.layout.file_choose_view_dialog;
      case "layout/vw_layout_item_normal_file_pick_0": return R.layout.vw_layout_item_normal_file_pick;
      case "layout/vw_layout_item_folder_view_0": return R.layout.vw_layout_item_folder_view;
      case "layout/dialog_privacy_0": return R.layout.dialog_privacy;
      case "layout/activity_web_0": return R.layout.activity_web;
      case "layout/activity_generated_image_0": return R.layout.activity_generated_image;
      case "layout/activity_splash_0": return R.layout.activity_splash;
      default: return 0;
    }
  }
}
