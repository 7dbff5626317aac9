// Stand-in for Tink's ChaCha20Poly1305Key proto (m12): z(bytes, registry) is parseFrom, reading
// the wire form (1: uint32 version, 3: bytes key_value, other fields skipped); w() is the version,
// A() the key value.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class m12 {
    private int version;
    private ProtoBytes keyValue = new ProtoBytes(new byte[0]);

    public int w() {
        return version;
    }

    public ProtoBytes A() {
        return keyValue;
    }

    public static m12 z(ProtoBytes data, o42 registry) throws m52 {
        byte[] b = data.g();
        int[] pos = {0};
        m12 key = new m12();
        while (pos[0] < b.length) {
            long tag = readVarint(b, pos);
            int field = (int) (tag >>> 3);
            if (field == 0) {
                throw new m52("Protocol message contained an invalid tag (zero).");
            }
            if ((tag & 7) == 0) {
                long value = readVarint(b, pos);
                if (field == 1) {
                    key.version = (int) value;
                }
            } else if ((tag & 7) == 2) {
                long length = readVarint(b, pos);
                if (length < 0 || length > b.length - pos[0]) {
                    throw new m52("While parsing a protocol message, the input ended unexpectedly.");
                }
                if (field == 3) {
                    key.keyValue = new ProtoBytes(Arrays.copyOfRange(b, pos[0], pos[0] + (int) length));
                }
                pos[0] += (int) length;
            } else {
                // Fields with the fixed32, fixed64 or group wire types are rejected here, whereas
                // protobuf's parser skips them as unknown fields.
                throw new m52("Protocol message tag had invalid wire type.");
            }
        }
        return key;
    }

    private static long readVarint(byte[] b, int[] pos) throws m52 {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= b.length) {
                throw new m52("While parsing a protocol message, the input ended unexpectedly.");
            }
            int next = b[pos[0]++];
            value |= (long) (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
        throw new m52("CodedInputStream encountered a malformed varint.");
    }
}
