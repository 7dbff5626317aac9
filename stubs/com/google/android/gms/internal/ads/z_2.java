// Stand-in for the ads SDK's media extractors factory (z_2): the extractors for a stream.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface z_2 {
    x_2[] i(Uri uri, Map responseHeaders);
}
