/*
 * Key whose full bytes are made on demand by computeBytes and held only weakly. The collector may
 * drop them, and the next getBytes rebuilds them. The constructor bytes feed only the hash.
 */
package app.parcel;

import java.lang.ref.WeakReference;

public abstract class LazyByteArrayKey extends ByteArrayKey {
    public static final WeakReference EMPTY_REF;
    public WeakReference cachedBytes;

    static {
        // Shared reference whose get is null, so the first getBytes always computes.
        EMPTY_REF = new WeakReference(null);
    }

    public LazyByteArrayKey(byte bytes[]) {
        super(bytes);
        cachedBytes = EMPTY_REF;
    }

    public abstract byte[] computeBytes();

    // Recomputes the bytes once the weakly cached array has been collected.
    @Override
    public final byte[] getBytes() {
        synchronized (this) {
            byte cached[] = (byte[]) cachedBytes.get();
            if (cached == null) {
                cached = computeBytes();
                cachedBytes = new WeakReference(cached);
            }
            return cached;
        }
    }
}
