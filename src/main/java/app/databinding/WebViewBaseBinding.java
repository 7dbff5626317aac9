/*
 * Base binding that keeps one WebView, found by a subclass such as WebViewBinding, as a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

  public final WebView webp;


  public WebViewBaseBinding(View root, WebView webp) {
    super(0, root, null);
    this.webp = webp;
  }
}
