/*
 * Plain JUnit tests of two helpers. StreamUtils.copy returns the number of bytes copied and closes
 * both streams only when its third argument is true, and it still closes the input when a write
 * throws. CollectionUtils.toList drains a Kotlin sequence into a list in order.
 */
package io.streams;

import static org.junit.Assert.*;

import app.util.CollectionUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import kotlin.sequences.SequencesKt;

import org.junit.Test;

public class StreamsTest {
    /**
     * An all-zero input whose close only sets a flag, so the test can see whether copy closed it.
     */
    static final class In extends ByteArrayInputStream {
        boolean closed;
        In(int n) { super(new byte[n]); }
        @Override public void close() { closed = true; }
    }

    @Test
    public void copyCountsBytesAndClosesBothEndsOnlyWhenAsked() throws IOException {
        In in = new In(3000);
        boolean[] outClosed = {false};
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override public void close() { outClosed[0] = true; }
        };
        // Returns 3000, the byte count, which matches what landed in out.
        assertEquals(3000, StreamUtils.copy(in, out, true));
        assertEquals(3000, out.size());
        assertTrue(in.closed && outClosed[0]);
        In open = new In(5);
        // out's close was overridden to keep its buffer, so it can be reused here; with false, the
        // new input must stay open.
        StreamUtils.copy(open, out, false);
        assertFalse(open.closed);
    }

    @Test
    public void failedCopyStillClosesTheInput() {
        In in = new In(10);
        OutputStream broken = new OutputStream() {
            // Every single-byte write fails, so the copy fails on its first write.
            @Override public void write(int b) throws IOException { throw new IOException(); }
        };
        assertThrows(IOException.class, () -> StreamUtils.copy(in, broken, true));
        assertTrue(in.closed);
    }

    @Test
    public void toListDrainsASequenceInOrder() {
        assertEquals(Arrays.asList(1, 2, 3), CollectionUtils.toList(SequencesKt.sequenceOf(1, 2, 3)));
        // An empty sequence gives an empty list, not null.
        assertTrue(CollectionUtils.toList(SequencesKt.emptySequence()).isEmpty());
    }
}
