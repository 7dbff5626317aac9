/*
 * Base binding with no view fields; its constructor only passes the root up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PageCountBaseBinding extends ViewDataBinding {

  public PageCountBaseBinding(View root) {
    super(0, root, null);
  }
}
