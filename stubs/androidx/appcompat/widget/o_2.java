// Stand-in for Material's MaterialColors.getColor(view, attr) (shrunk to o_2.c): the colour a
// theme attribute resolves to in the view's context; IllegalArgumentException when it is unset.
package androidx.appcompat.widget;

import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class o_2 {
    public static int c(View view, int colorAttr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(colorAttr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName() + " requires a value for the "
                    + view.getResources().getResourceName(colorAttr) + " attribute to be set in your app theme.");
        }
        return value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
    }
}
