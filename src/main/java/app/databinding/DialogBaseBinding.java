/*
 * Holds a dialog layout's two buttons and two text views as final fields, set once by the
 * constructor from views a subclass has already found. It adds no binding logic beyond
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

  public final Button btnCancel;

  public final Button btnOk;

  public final TextView privacyPolicy;

  public final TextView temsAndCondition;


  public DialogBaseBinding(View root,
      Button btnCancel, Button btnOk, TextView privacyPolicy, TextView temsAndCondition) {
    super(0, root, null);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.privacyPolicy = privacyPolicy;
    this.temsAndCondition = temsAndCondition;
  }
}
