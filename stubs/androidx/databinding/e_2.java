// Stand-in for the data-binding runtime's DataBindingUtil under its shortened name e_2 (the
// runtime is not served). Answers as DataBindingUtil: a = bind, c = inflate, d = setContentView.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

public final class e_2 {

    private e_2() {
    }

    public static <T extends ViewDataBinding> T a(View view) {
        return DataBindingUtil.bind(view);
    }

    public static <T extends ViewDataBinding> T c(LayoutInflater inflater, int layoutId) {
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    public static <T extends ViewDataBinding> T d(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
