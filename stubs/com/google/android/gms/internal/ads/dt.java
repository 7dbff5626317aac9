// Stand-in for the ads SDK's JSON reader (dt): turns a JSON object into a value.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface dt {
    Object b(JSONObject json);
}
