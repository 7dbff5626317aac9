/*
 * Base binding for a screen layout that exposes seven views as final fields, among them two ad
 * frames, a progress bar and a RecyclerView. The constructor only stores the views it is given;
 * finding them in the layout is left to a subclass such as MainScreenBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainScreenBaseBinding extends ViewDataBinding {
  public final FrameLayout frmAdsView;

  public final FrameLayout adView;

  public final LinearLayout defaultView;

  public final FrameLayout pickFile;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final FrameLayout shimmer;

  public MainScreenBaseBinding(View root,
      FrameLayout frmAdsView, FrameLayout adView, LinearLayout defaultView, FrameLayout pickFile,
      ProgressBar progressBar, RecyclerView recyclerView, FrameLayout shimmer) {
    super(0, root, null);
    this.frmAdsView = frmAdsView;
    this.adView = adView;
    this.defaultView = defaultView;
    this.pickFile = pickFile;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
  }
}
