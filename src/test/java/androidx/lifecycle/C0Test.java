/*
 * Exercises c0_2 under Robolectric: static helpers for messages, flags, powers, hex, ASCII case,
 * shingles, a bounded candidate queue, FIPS and compare-and-set, one layout step, and key results
 * checked against Tink type URLs and fixed byte layouts.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.*;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.*;
import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class C0Test {
    /**
     * Modulus of the helpers' arithmetic, as the expected hash and power values use it.
     */
    static final long M = 1073807359;
    static final String CHACHA = "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    final c0_2 c = new c0_2();
    /**
     * Target of the compare-and-set checks; each test gets a fresh instance, so it starts at
     * "old".
     */
    volatile Object slot = "old";

    static String message(org.junit.function.ThrowingRunnable r) {
        return assertThrows(IllegalArgumentException.class, r).getMessage();
    }

    @Test
    public void staticHelpers() throws Exception {
        c0_2.checkArgument(true, "never %s", 1);
        // Arguments beyond the placeholders are appended in brackets, and a placeholder with no
        // argument is left as %s.
        assertEquals("a 1 b [2, 3]", message(() -> c0_2.checkArgument(false, "a %s b", 1, 2, 3)));
        assertEquals("x 1 y %s", message(() -> c0_2.checkArgument(false, "x %s y %s", 1)));
        // 6 has bit 2 set but lacks bit 1 of 3, so the flag check needs every bit of the flag set.
        assertTrue(c0_2.hasFlag(6, 2) && !c0_2.hasFlag(6, 3));
        assertEquals(BigInteger.valueOf(16785407).modPow(BigInteger.valueOf(77), BigInteger.valueOf(M)).longValue(),
                c0_2.modPow(16785407, 77));
        assertEquals(1, c0_2.modPow(16785407, 0));
        // Two lower-case digits per byte, so 0, -1 and 16 give 00, ff and 10.
        assertEquals("00ff10", c0_2.toHex(new byte[] {0, -1, 16}));
        assertEquals("abc-é ABC-é", c0_2.toAsciiLowerCase("AbC-é") + " " + c0_2.toAsciiUpperCase("abC-é"));
        // @ and ` differ only in the ASCII case bit, yet must not match, so only letters are
        // folded.
        assertTrue(c0_2.equalsIgnoreAsciiCase("Hello", "hELLO") && !c0_2.equalsIgnoreAsciiCase("a@", "a`"));
        String[] words = {"a", "b", "c", "d"};
        // Two words from index 1 are joined by a space; from index 3 only one word remains, and
        // the result is an empty string.
        assertEquals("b c", c0_2.buildShingle(words, 1, 2));
        assertEquals("", c0_2.buildShingle(words, 3, 2));
        long one = c0_2.hashShingles(new String[] {"b"}, 1);
        // The hash of a, b over 2 equals the count-1 hash of words times 16785407 plus the count-1
        // hash of b, reduced by M.
        assertEquals((c0_2.hashShingles(words, 1) * 16785407 + one) % M, c0_2.hashShingles(new String[] {"a", "b"}, 2));
        PriorityQueue<xf> top = new PriorityQueue<>();
        c0_2.offerTopCandidate(2, 5, "p", 1, top);
        c0_2.offerTopCandidate(2, 6, "q", 2, top);
        c0_2.offerTopCandidate(2, 6, "q", 2, top);
        // Had the duplicate q been kept, q and q would fill both places and the head would be 2.
        assertEquals(1, top.peek().c);
        c0_2.offerTopCandidate(2, 7, "s", 3, top);
        // Offering 7 with two held drops the lowest, 5, so 6 then 7 leave in order as candidates 2
        // and 3.
        assertEquals(Arrays.asList(2, 3), Arrays.asList(top.poll().c, top.poll().c));
        assertTrue(c0_2.isFipsCompatible(1) && c0_2.isFipsCompatible(2));
        // Static, so it is reset in finally even if the assertion fails.
        ix1.restrictedToFips = true;
        try {
            assertFalse(c0_2.isFipsCompatible(1) || c0_2.isFipsCompatible(2));
        } finally {
            ix1.restrictedToFips = false;
        }
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Unsafe u = (Unsafe) f.get(null);
        long offset = u.objectFieldOffset(C0Test.class.getDeclaredField("slot"));
        // The expected value "other" does not match "old", so nothing is swapped; passing the
        // current value then swaps in "new".
        assertFalse(c0_2.compareAndSetObjectLoop(u, this, offset, "other", "new"));
        assertTrue(c0_2.compareAndSetObjectLoop(u, this, offset, slot, "new"));
        assertEquals("new", slot);
    }

    @Test
    public void matchParentChildIsFixedToItsContainer() {
        u.e_2 box = new u.e_2();
        box.V = 300;
        box.W = 200;
        u.d_2 child = new u.d_2();
        child.q0 = new int[] {4, 4};
        child.J.g = 10;
        child.L.g = 20;
        child.d0 = 250;
        s.d_2 solver = new s.d_2();
        c0_2.checkMatchParent(box, solver, child);
        // 270 is 300 less 10 and 20, 280 is 300 less 20, and 250 comes from d0.
        assertEquals(280, child.L.i.value);
        assertArrayEquals(new int[] {2, 10, 270, 2, 0, 250}, new int[] {child.o, child.Z, child.V, child.p, child.a0, child.W});
        assertNull(child.N.i);
        box.q0 = new int[] {2, 2};
        c0_2.checkMatchParent(box, solver, child);
        assertArrayEquals(new int[] {-1, -1}, new int[] {child.o, child.p});
    }

    static ProtoBytes key(int version, int length) {
        // Four header bytes, the second of them the version, then 32 bytes of 7; a length of 20
        // truncates the key bytes.
        byte[] b = new byte[36];
        Arrays.fill(b, (byte) 7);
        System.arraycopy(new byte[] {8, (byte) version, 0x1a, 32}, 0, b, 0, 4);
        return new ProtoBytes(Arrays.copyOf(b, length));
    }

    @Test
    public void chaChaKeyParse() throws Exception {
        cw1 k = (cw1) c.h(new my1(CHACHA, key(0, 36), q22.TINK, 42));
        assertSame(ew1.b, k.variant);
        assertEquals(42, (int) k.idRequirement);
        assertArrayEquals(Arrays.copyOfRange(key(0, 36).g(), 4, 36), k.keyBytes.a);
        assertSame(ew1.c, ((cw1) c.h(new my1(CHACHA, key(0, 36), q22.LEGACY, 1))).variant);
        assertSame(ew1.d, ((cw1) c.h(new my1(CHACHA, key(0, 36), q22.RAW, null))).variant);
        assertThrows(IllegalArgumentException.class,
                () -> c.h(new my1(CHACHA.replace("ChaCha", "XChaCha"), key(0, 36), q22.TINK, 1)));
        // Each rejected input has its exact GeneralSecurityException message checked, for a
        // non-zero version, a short key and an unknown prefix type.
        assertFails("Only version 0 keys are accepted", new my1(CHACHA, key(1, 36), q22.TINK, 1));
        assertFails("Parsing ChaCha20Poly1305Key failed", new my1(CHACHA, key(0, 20), q22.TINK, 1));
        assertFails("Unable to parse OutputPrefixType: 0", new my1(CHACHA, key(0, 36), q22.UNKNOWN_PREFIX, 1));
    }

    void assertFails(String expected, my1 serialization) {
        assertEquals(expected, assertThrows(GeneralSecurityException.class, () -> c.h(serialization)).getMessage());
    }

    @Test
    public void aesEaxParametersAndOtherInterfaces() throws Exception {
        z12 t = c.k(new jv1(32, 16, iv1.b)).keyTemplate;
        assertEquals("type.googleapis.com/google.crypto.tink.AesEaxKey", t.typeUrl);
        assertArrayEquals(new byte[] {0x0a, 2, 0x08, 16, 0x10, 32}, t.value.g());
        assertEquals(q22.TINK, t.outputPrefixType);
        assertEquals(q22.RAW, c.k(new jv1(16, 12, iv1.d)).keyTemplate.outputPrefixType);
        assertEquals("Unable to serialize variant: null",
                assertThrows(GeneralSecurityException.class, () -> c.k(new jv1(16, 12, null))).getMessage());
        assertEquals("EC", ((KeyPairGenerator) c.d("EC", null)).getAlgorithm());
        Provider p = KeyPairGenerator.getInstance("RSA").getProvider();
        assertSame(p, ((KeyPairGenerator) c.d("RSA", p)).getProvider());
        JSONObject json = new JSONObject().put("k", 1);
        assertSame(json, c.g(c.b(json)));
        x_2[] first = c.i(null, new HashMap<>());
        assertEquals(Arrays.asList(z4_2.class, v3_2.class, v4_2.class),
                Arrays.asList(first[0].getClass(), first[1].getClass(), first[2].getClass()));
    }
}
