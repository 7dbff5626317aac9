// Stand-in for androidx.databinding.DataBinderMapper (the data-binding runtime is not served).
// Answers: the app's generated part says which binding class a layout gets; the app's
// app.databinding.DataBinderMapperImpl extends this.
package androidx.databinding;

import android.view.View;

/**
 * getDataBinder here takes no DataBindingComponent, unlike the library's.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout's inflated root, or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(View root, int layoutId);

    /** The layout id for a root tag "layout/<name>_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);
}
