/*
 * Tests that hand-build parcels in a header-and-size field format and read them through the
 * IntentParcel and LongParcel creators, that a field running past the object's declared size is
 * refused, and that byte-array keys compare by hash and bytes, with lazy keys computing their
 * bytes once. The field helper writes each field and patches its size after the body is written.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelPartsTest {

    // A field whose size follows its header int.
    private static void field(Parcel p, int id, Runnable body) {
        // The high 16 bits all set say the size follows in its own int; the low 16 bits are the
        // id, so id 1 gives 0xFFFF0001.
        p.writeInt(0xFFFF0000 | id);
        int at = p.dataPosition();
        // A placeholder size, overwritten once the body's length is known.
        p.writeInt(0);
        body.run();
        int end = p.dataPosition();
        p.setDataPosition(at);
        // The size counts only the body bytes after the size int: for writeInt(42), end - at is 8
        // and the size written is 4.
        p.writeInt(end - at - 4);
        p.setDataPosition(end);
    }

    @Test
    public void creatorsReadTheirFieldsAndSkipUnknownOnes() {
        PendingIntent pi = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 7, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        Parcel p = Parcel.obtain();
        // The outer field wraps the whole object; its size bounds how far the creator may read.
        field(p, 20293, () -> {
            field(p, 1, () -> p.writeInt(42));
            // No assertion reads field 9, so the reader must step over its 8 bytes by size to
            // reach the fields after it.
            field(p, 9, () -> p.writeLong(5L));
            // Field 2 carries its size, 4, in the header's high bits with no size int, and its
            // value 3 is read as flags.
            p.writeInt((4 << 16) | 2); p.writeInt(3);   // size in the header's high bits
            field(p, 3, () -> pi.writeToParcel(p, 0));
            field(p, 4, () -> p.writeString("ns"));
        });
        // Rewind so the creator reads from the first header.
        p.setDataPosition(0);
        IntentParcel ip = (IntentParcel) new IntentParcelCreator().createFromParcel(p);
        assertEquals(42, ip.requestCode);
        assertEquals(3, ip.flags);
        assertEquals(pi, ip.pendingIntent);
        assertEquals("ns", ip.namespace);

        Parcel q = Parcel.obtain();
        field(q, 20293, () -> { field(q, 2, () -> q.writeInt(6)); field(q, 3, () -> q.writeLong(1234L)); });
        q.setDataPosition(0);
        LongParcel lp = (LongParcel) new LongParcelCreator().createFromParcel(q);
        assertEquals(6, lp.flags);
        assertEquals(1234L, lp.timestamp);
    }

    @Test
    public void anOverreadPastTheObjectIsRefused() {
        Parcel bad = Parcel.obtain();
        // The outer size 8 covers less than what follows: a 4-byte field header plus an 8-byte
        // long make 12 bytes, so reading must throw IllegalStateException.
        bad.writeInt((8 << 16) | 20293);                  // claims 8 bytes
        bad.writeInt((8 << 16) | 3); bad.writeLong(1L);  // but the field runs to 12
        bad.setDataPosition(0);
        assertThrows(IllegalStateException.class, () -> new LongParcelCreator().createFromParcel(bad));
    }

    @Test
    public void keysMatchSameHashAndBytesOnlyAndLazyOnesComputeOnce() {
        byte[] a = new byte[30];
        a[3] = 3;
        // Byte 29 lies outside the first 25 bytes, so tail keeps a's hash but differs in its
        // bytes; equality must still fail.
        byte[] tail = a.clone(); tail[29] = 9;     // same 25-byte prefix, other bytes
        byte[] head = a.clone(); head[0] = 9;      // other prefix, so other hash
        FixedByteArrayKey key = new FixedByteArrayKey(a);
        assertTrue(key.equals(new FixedByteArrayKey(a.clone())));
        assertFalse(key.equals(new FixedByteArrayKey(tail)));
        assertFalse(key.equals(new FixedByteArrayKey(head)));

        // A 24-byte array is rejected while a 25-byte one is accepted, so 25 bytes is the least a
        // lazy key takes.
        assertThrows(IllegalArgumentException.class, () -> new CountingKey(new byte[24]));
        CountingKey lazy = new CountingKey(new byte[25]);
        // Both calls return the same array and computeBytes ran once, so the computed bytes are
        // cached.
        assertSame(lazy.getBytes(), lazy.getBytes());
        assertEquals(1, lazy.computed);
    }

    /**
     * Counts computeBytes calls to show how often the lazy key computes.
     */
    static final class CountingKey extends LazyByteArrayKey {
        int computed;
        CountingKey(byte[] b) { super(b); }
        @Override public byte[] computeBytes() { computed++; return new byte[25]; }
    }
}
