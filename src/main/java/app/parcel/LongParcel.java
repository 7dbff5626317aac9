package app.parcel;

/**
 * What LongParcelCreator reads: flags, a timestamp (-1 when absent) and a namespace.
 */
public final class LongParcel {
    public final int flags;
    public final long timestamp;
    public final String namespace;

    /**
     * timestamp is stored as given. Nothing here checks its range.
     */
    public LongParcel(int flags, long timestamp, String namespace) {
        this.flags = flags;
        this.timestamp = timestamp;
        this.namespace = namespace;
    }
}
