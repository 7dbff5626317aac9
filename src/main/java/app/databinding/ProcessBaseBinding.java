package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the process screen binding. It holds seven views.
 */
public abstract class ProcessBaseBinding extends ViewDataBinding {

  public final Button cancel;

  public final FrameLayout nativeAdContainer;

  public final TextView pageCount;

  public final TextView percentage;

  public final ImageView processImageView;

  public final ProgressBar progressBar;

  public final TextView title;


  public ProcessBaseBinding(View root,
      Button cancel, FrameLayout nativeAdContainer, TextView pageCount, TextView percentage,
      ImageView processImageView, ProgressBar progressBar, TextView title) {
    // The 0 means no observed local fields.
    super(0, root, null);
    this.cancel = cancel;
    this.nativeAdContainer = nativeAdContainer;
    this.pageCount = pageCount;
    this.percentage = percentage;
    this.processImageView = processImageView;
    this.progressBar = progressBar;
    this.title = title;
  }
}
