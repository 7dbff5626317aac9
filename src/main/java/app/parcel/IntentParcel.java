package app.parcel;

import android.app.PendingIntent;

/**
 * What IntentParcelCreator reads: a request code, flags, a pending intent and a namespace.
 */
public final class IntentParcel {
    public final int requestCode;
    public final int flags;
    public final PendingIntent pendingIntent;
    public final String namespace;

    /**
     * Fields are stored as passed. Nothing here checks pendingIntent or namespace for null.
     */
    public IntentParcel(int requestCode, int flags, PendingIntent pendingIntent, String namespace) {
        this.requestCode = requestCode;
        this.flags = flags;
        this.pendingIntent = pendingIntent;
        this.namespace = namespace;
    }
}
