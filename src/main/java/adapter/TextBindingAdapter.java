package adapter;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Sets a bound text on a TextView, leaving the view alone when the text is unchanged.
 */
public final class TextBindingAdapter {

  private TextBindingAdapter() {
  }

  /**
   * Equal text skips setText, sparing the view a reset and relayout.
   */
  public static void setText(TextView view, CharSequence text) {
    CharSequence old = view.getText();
    // A null text stands for an empty one.
    if (TextUtils.equals(text, old) || (text == null && old.length() == 0)) {
      return;
    }
    view.setText(text);
  }
}
