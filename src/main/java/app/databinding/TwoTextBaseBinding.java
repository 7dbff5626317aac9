/*
 * Base binding that keeps two text views as final fields, set once from views a subclass such as
 * ConvertBinding has found.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {

  public final TextView convertToImage;

  public final TextView viewFile;


  public TwoTextBaseBinding(View root, TextView convertToImage, TextView viewFile) {
    super(0, root, null);
    this.convertToImage = convertToImage;
    this.viewFile = viewFile;
  }
}
