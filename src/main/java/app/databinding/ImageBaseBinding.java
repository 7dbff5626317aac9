/*
 * Base binding for an item layout with a divider, an icon and a selection border, plus a Folder
 * field this class never sets itself. Subclasses implement applyShapeModel to push a Folder into
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.model.Folder;

public abstract class ImageBaseBinding extends ViewDataBinding {

  public Folder shapeModel;

  public final View divider;

  public final ImageView iconView;

  public final View selectedBorder;

  public ImageBaseBinding(View root,
      View divider, ImageView iconView, View selectedBorder) {
    // The 1 reserves one observed local field, unlike the other bindings, which pass 0.
    super(1, root, null);
    this.divider = divider;
    this.iconView = iconView;
    this.selectedBorder = selectedBorder;
  }

  public abstract void applyShapeModel(Folder model);
}
