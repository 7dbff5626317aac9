// Stand-in for Material's MaterialColors.getColor(view, attr): the colour a theme attribute
// resolves to in the view's context; IllegalArgumentException when it is unset.
package com.google.android.material.color;

import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class MaterialColors {
    public static int getColor(View view, int colorAttr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(colorAttr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName() + " requires a value for the "
                    + view.getResources().getResourceName(colorAttr) + " attribute to be set in your app theme.");
        }
        return value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
    }
}
