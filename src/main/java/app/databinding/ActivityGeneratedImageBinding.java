/*
 * Holds the views of the generated images screen as final fields set once by a subclass's
 * constructor; GeneratedImages passes frmAdsView, shimmer and adView to AdConstant.loadBannerAd,
 * and drives recyclerView, progressBar and defaultView itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the generated images screen binding: the banner slots, the grid, its progress and
 * empty views.
 */
public abstract class ActivityGeneratedImageBinding extends ViewDataBinding {
  public final FrameLayout frmAdsView;

  public final FrameLayout adView;

  /**
   * Shown by GeneratedImages.updateEmptyState only while its image list is empty.
   */
  public final LinearLayout defaultView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * Hidden by loadBannerAd once a banner has loaded.
   */
  public final FrameLayout shimmer;

  public ActivityGeneratedImageBinding(View root, FrameLayout frmAdsView, FrameLayout adView,
      LinearLayout defaultView, ProgressBar progressBar, RecyclerView recyclerView,
      FrameLayout shimmer) {
    super(0, root, null);
    this.frmAdsView = frmAdsView;
    this.adView = adView;
    this.defaultView = defaultView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
  }
}
