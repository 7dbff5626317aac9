// Stand-in for the ads SDK's JSON writer (et): turns a value into a JSON object.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface et {
    JSONObject g(Object obj);
}
