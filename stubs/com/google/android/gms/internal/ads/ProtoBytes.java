// Stand-in for protobuf's ByteString (the shrunk code never names it): immutable bytes, g() is
// toByteArray(); with the proto3 wire-format writers the key-format stand-ins use.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

public final class ProtoBytes {
    private final byte[] bytes;

    public ProtoBytes(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] g() {
        return bytes.clone();
    }

    static void putVarint(ByteArrayOutputStream out, int field, long value) {
        if (value != 0) {
            varint(out, field << 3);
            varint(out, value);
        }
    }

    static void putBytes(ByteArrayOutputStream out, int field, byte[] value) {
        varint(out, (field << 3) | 2);
        varint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
