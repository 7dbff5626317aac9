/*
 * Base binding for a progress screen that keeps eight final fields. Seven are child views passed
 * in by a subclass, among them a cancel button, a progress bar and three text views, and the
 * eighth is the root view itself. The constructor stores each argument unchanged under a different
 * name; for example, pageCount becomes pageCountText.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProcessBaseBinding extends ViewDataBinding {

  public final Button cancelButton;

  public final FrameLayout nativeAdContainer;

  public final TextView pageCountText;

  public final TextView percentText;

  public final ImageView processImageView;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final View root;


  public ProcessBaseBinding(View root,
      Button cancel, FrameLayout nativeAdContainer, TextView pageCount, TextView percentage,
      ImageView processImageView, ProgressBar progressBar, TextView title) {
    super(0, root, null);
    this.cancelButton = cancel;
    this.nativeAdContainer = nativeAdContainer;
    this.pageCountText = pageCount;
    this.percentText = percentage;
    this.processImageView = processImageView;
    this.progressBar = progressBar;
    this.titleText = title;
    this.root = root;
  }
}
