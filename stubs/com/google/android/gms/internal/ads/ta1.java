// Stand-in for the ads SDK's toast helper (shortened name ta1; not served).
// Answers: j is the shared helper, i the context it shows on (weakly held); w shows a short toast.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ta1 {

    public static WeakReference<Context> i;
    public static ta1 j;

    public ta1(Context context) {
        i = new WeakReference<>(context);
    }

    public void w(String text) {
        Context context = i.get();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
