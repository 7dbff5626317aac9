/*
 * Base for item bindings: it hands the root to ViewDataBinding with no observed fields, and keeps
 * the divider view and the bound item.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.TextItem;

public abstract class BaseItemBinding extends ViewDataBinding {

  public final View divider;
  public TextItem item;

  public BaseItemBinding(final View root, final View divider) {
    super(0, root, null);
    this.divider = divider;
  }

  public abstract void setItem(TextItem item);

}
