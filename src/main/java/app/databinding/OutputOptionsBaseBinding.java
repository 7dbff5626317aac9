/*
 * Holds, as final fields set once by a subclass's constructor, the three banner frames and the
 * three text views of the output options screen.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the output options binding: the banner slots and the three option values.
 */
public abstract class OutputOptionsBaseBinding extends ViewDataBinding {

  public final FrameLayout bannerContainer;

  public final FrameLayout bannerPlaceholder;

  public final TextView imageQualityValue;

  public final TextView imageScalingValue;

  public final TextView outputFormatValue;

  public final FrameLayout bannerLayout;

  /**
   * Each argument is stored as given, so a subclass must pass the views in this parameter order.
   */
  public OutputOptionsBaseBinding(View root, FrameLayout bannerContainer,
      FrameLayout bannerPlaceholder, TextView imageQualityValue, TextView imageScalingValue,
      TextView outputFormatValue, FrameLayout bannerLayout) {
    super(0, root, null);
    this.bannerContainer = bannerContainer;
    this.bannerPlaceholder = bannerPlaceholder;
    this.imageQualityValue = imageQualityValue;
    this.imageScalingValue = imageScalingValue;
    this.outputFormatValue = outputFormatValue;
    this.bannerLayout = bannerLayout;
  }
}
