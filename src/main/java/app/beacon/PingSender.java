/*
 * Sends one HTTP GET on its own thread to a fixed ping endpoint, with every entry of the params
 * map added as a query parameter after the endpoint's existing one. The response body is never
 * read. Runtime and I/O exceptions are caught inside run, so whoever starts the thread sees no
 * outcome.
 */
package app.beacon;

import android.net.Uri;

import com.google.android.gms.internal.ads.x9;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class PingSender extends Thread {

    public final Map<String, String> params;

    public PingSender(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public void run() {
        String pingEndpoint = "https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps";

        Uri.Builder builder = Uri.parse(pingEndpoint).buildUpon();

        // HashMap keys come in no fixed order, so the order of parameters in the URL can vary;
        // appendQueryParameter percent-encodes each name and value.
        for (Object object : params.keySet()) {
            String parameterName = (String) object;
            String parameterValue = this.params.get(parameterName);

            builder.appendQueryParameter(parameterName, parameterValue);
        }

        String completeEndpoint = builder.build().toString();

        try {

            HttpURLConnection urlConnection = (HttpURLConnection) new URL(completeEndpoint).openConnection();

            try {
                // getResponseCode sends the request and blocks until the status line arrives; the
                // finally block disconnects even if this throws.
                int responseCode = urlConnection.getResponseCode();

                if (responseCode < 200 || responseCode >= 300) {
                    StringBuilder sb = new StringBuilder(String.valueOf(completeEndpoint).length() + 65);
                }
            } finally {
                urlConnection.disconnect();
            }

        } catch (IndexOutOfBoundsException e) {
            StringBuilder sb = new StringBuilder(x9.a(e.getMessage(), x9.a(completeEndpoint, 32)));
        } catch (RuntimeException | IOException e) {
            StringBuilder sb = new StringBuilder(x9.a(e.getMessage(), x9.a(completeEndpoint, 27)));
        }
    }
}
