/*
 * Hashes only the first 25 bytes, zero-padded if the source is shorter, but getBytes returns the
 * whole source array.
 */
package app.parcel;

import java.util.Arrays;

public final class FixedByteArrayKey extends ByteArrayKey {
    public final byte bytes[];

    public FixedByteArrayKey(byte source[]) {
        super(Arrays.copyOfRange(source, 0, 25));
        bytes = source;
    }

    @Override
    public final byte[] getBytes() {
        return bytes;
    }
}
