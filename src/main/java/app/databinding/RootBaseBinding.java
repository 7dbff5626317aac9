/*
 * Base binding without view fields; the constructor only hands the root to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootBaseBinding extends ViewDataBinding {

  public RootBaseBinding(View root) {
    super(0, root, null);
  }
}
