// Stand-in for Material's FloatingActionButton with the members the app's bottom-app-bar code
// calls: show(listener, fromUser) makes the button visible at once (no animation) and the
// listener hears it shown.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(OnVisibilityChangedListener listener, boolean fromUser) {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onShown();
        }
    }

    public abstract static class OnVisibilityChangedListener {
        public void onHidden(FloatingActionButton fab) {
        }

        /**
         * Material's onShown receives the button; this stub's takes nothing.
         */
        public void onShown() {
        }
    }
}
