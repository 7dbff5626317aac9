/*
 * Groups unrelated static helpers with a stateless class that implements many callback and factory
 * interfaces. The helpers cover several tasks: argument checking with "%s" message formatting,
 * ASCII-only case conversion and comparison, hex encoding, a compare-and-swap retry loop, and a
 * layout step that pins a child's edges in a solver. They also include shingle utilities whose
 * hash and power functions both work modulo 1073807359, and which keep candidates in a bounded
 * priority queue. The instance methods parse a ChaCha20Poly1305 key record, serialize AES-EAX
 * parameters into a key template and look up a KeyPairGenerator; the rest pass values through or
 * do nothing. The class has no instance fields, so every static instance behaves identically.
 */
package androidx.lifecycle;

import android.net.Uri;

import com.google.android.gms.internal.ads.a12;
import com.google.android.gms.internal.ads.a30;
import com.google.android.gms.internal.ads.c12;
import com.google.android.gms.internal.ads.cu1;
import com.google.android.gms.internal.ads.cw1;
import com.google.android.gms.internal.ads.cy1;
import com.google.android.gms.internal.ads.dt;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.ew1;
import com.google.android.gms.internal.ads.f32;
import com.google.android.gms.internal.ads.fy1;
import com.google.android.gms.internal.ads.iv1;
import com.google.android.gms.internal.ads.ix1;
import com.google.android.gms.internal.ads.j32;
import com.google.android.gms.internal.ads.jv1;
import com.google.android.gms.internal.ads.lx1;
import com.google.android.gms.internal.ads.m12;
import com.google.android.gms.internal.ads.m52;
import com.google.android.gms.internal.ads.my1;
import com.google.android.gms.internal.ads.ny1;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.internal.ads.o42;
import com.google.android.gms.internal.ads.q22;
import com.google.android.gms.internal.ads.ry1;
import com.google.android.gms.internal.ads.sj0;
import com.google.android.gms.internal.ads.sk;
import com.google.android.gms.internal.ads.sm0;
import com.google.android.gms.internal.ads.t0_2;
import com.google.android.gms.internal.ads.uf;
import com.google.android.gms.internal.ads.uf1;
import com.google.android.gms.internal.ads.v3_2;
import com.google.android.gms.internal.ads.v4_2;
import com.google.android.gms.internal.ads.vg2;
import com.google.android.gms.internal.ads.w80;
import com.google.android.gms.internal.ads.xf;
import com.google.android.gms.internal.ads.xg0;
import com.google.android.gms.internal.ads.y12;
import com.google.android.gms.internal.ads.y42;
import com.google.android.gms.internal.ads.y80;
import com.google.android.gms.internal.ads.z12;
import com.google.android.gms.internal.ads.z4_2;
import com.google.android.gms.internal.ads.zy1;

import h4.p2_2;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.logging.Level;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import sun.misc.Unsafe;

public final class c0_2 implements com.google.android.gms.internal.ads.z_2, dt, et, f32, vg2,
        com.google.android.gms.internal.ads.b0_2, sj0, a4.m_2, cy1, lx1, fy1, q3.d_2 {
    
    public static final c0_2 identityMapper = new c0_2();
    public static final c0_2 passthroughHandler = new c0_2();
    public static final y80 smallBufferSpec = new y80(2);
    public static final uf1 singleThreadExecutor = new uf1(1);
    public static final w80 mediumBufferSpec = new w80(2);
    
    public static final c0_2 nullSink = new c0_2();
    public static final uf1 tripleThreadExecutor = new uf1(3);
    public static final c0_2 defaultNoOp = new c0_2();
    public static final sm0 pairedSpecA = new sm0(2);
    public static final sm0 quadSpecB = new sm0(4);
    
    public static final c0_2 sharedNoOpA = new c0_2();
    public static final c0_2 sharedNoOpB = new c0_2();
    public static final c0_2 sharedNoOpC = new c0_2();
    public static final c0_2 sharedNoOpD = new c0_2();
    
    public static final boolean[] flags = new boolean[3];
    
    public c0_2() {
    }
    
    /**
     * Does nothing when condition holds. Otherwise it replaces each "%s" in the template, left to
     * right, with the next argument and throws IllegalArgumentException with the result. Extra
     * arguments are appended in square brackets, and extra placeholders stay literal: "a=%s b=%s"
     * with (1, 2, 3) gives "a=1 b=2 [3]", and with (1) gives "a=1 b=%s".
     */
    public static void checkArgument(boolean condition, String errorMessageTemplate, Object... errorMessageArgs) {
        Intrinsics.checkNotNullParameter(errorMessageTemplate, "errorMessageTemplate");
        if (!condition) {
            Object[] args = Arrays.copyOf(errorMessageArgs, errorMessageArgs.length);
            Intrinsics.checkNotNullParameter(args, "args");
            // Reserves about 16 characters per argument beyond the template length; the builder
            // grows if that is not enough.
            StringBuilder sb = new StringBuilder(errorMessageTemplate.length() + (args.length * 16));
            
            int argIndex = 0;
            int start = 0;
            while (argIndex < args.length) {
                // Searches from start, so text consumed by earlier placeholders is never
                // rescanned; when no further "%s" exists the loop ends early.
                int end = StringsKt.indexOf(errorMessageTemplate, "%s", start, false);
                if (end == -1) {
                    break;
                }
                String substring = errorMessageTemplate.substring(start, end);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                sb.append(substring);
                sb.append(args[argIndex]);
                // Skips both characters of "%s" so the next search begins after the placeholder.
                start = end + 2;
                argIndex++;
            }
            
            // Copies everything after the last replaced placeholder, including any "%s" left
            // without an argument.
            String substring2 = errorMessageTemplate.substring(start);
            Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
            sb.append(substring2);
            
            if (argIndex < args.length) {
                sb.append(" [");
                sb.append(args[argIndex]);
                for (int i = argIndex + 1; i < args.length; i++) {
                    sb.append(", ");
                    sb.append(args[i]);
                }
                sb.append("]");
            }
            
            String message = sb.toString();
            Intrinsics.checkNotNullExpressionValue(message, "builder.toString()");
            throw new IllegalArgumentException(message);
        }
    }
    
    /**
     * Resets child.o and child.p to -1, then handles each axis on its own. The horizontal branch
     * runs only when container.q0[0] is not 2 and child.q0[0] is 4; the vertical branch uses the
     * same test on index 1. A taken branch gives both edge anchors fresh solver variables in their
     * i fields, passes each to solver.d with its computed position, sets o or p to 2 and records
     * position and span.
     */
    public static void checkMatchParent(u.e_2 container, s.d_2 solver, u.d_2 child) {
        child.o = -1;
        child.p = -1;
        if (container.q0[0] != 2 && child.q0[0] == 4) {
            u.c_2 childLeft = child.J;
            int left = childLeft.g;
            // The far edge is the container extent from k() less the L anchor's g: margins 8 and 8
            // in a container of 100 give left 8 and right 92, a span of 84.
            int right = container.k() - child.L.g;
            childLeft.i = solver.l(childLeft);
            child.L.i = solver.l(child.L);
            solver.d(child.J.i, left);
            solver.d(child.L.i, right);
            child.o = 2;
            child.Z = left;
            int dimension = right - left;
            child.V = dimension;
            int minWidth = child.c0;
            // The span is raised to c0 when smaller, so with c0 of 100 the 84 above becomes 100
            // while the solver still receives 8 and 92.
            if (dimension < minWidth) {
                child.V = minWidth;
            }
        }
        if (container.q0[1] != 2 && child.q0[1] == 4) {
            u.c_2 childTop = child.K;
            int top = childTop.g;
            // Same arithmetic as the horizontal axis, using i() for the container extent and the M
            // anchor's g.
            int bottom = container.i() - child.M.g;
            childTop.i = solver.l(childTop);
            child.M.i = solver.l(child.M);
            solver.d(child.K.i, top);
            solver.d(child.M.i, bottom);
            // The N anchor is also given a variable and passed to solver.d at top plus b0 when b0
            // is positive or h0 equals 8.
            if (child.b0 > 0 || child.h0 == 8) {
                u.c_2 childBaseline = child.N;
                childBaseline.i = solver.l(childBaseline);
                solver.d(child.N.i, top + child.b0);
            }
            child.p = 2;
            child.a0 = top;
            int dimension2 = bottom - top;
            child.W = dimension2;
            int minHeight = child.d0;
            if (dimension2 < minHeight) {
                child.W = minHeight;
            }
        }
    }
    
    /**
     * True only when every bit set in value is also set in flag: flag 6 with value 2 gives true,
     * with value 5 gives false, and value 0 always gives true.
     */
    public static final boolean hasFlag(int flag, int value) {
        return (flag & value) == value;
    }
    
    // Raises base to exp by repeated squaring, modulo 1073807359.
    public static long modPow(long base, int exp) {
        // Exponent 0 yields 1, and exponent 1 returns base as given, without reducing it.
        if (exp == 0) {
            return 1;
        }
        if (exp == 1) {
            return base;
        }
        int halfExp = exp >> 1;
        // Squares the base modulo 1073807359 and halves the exponent; for base 3 and exp 5 this
        // recurses on (9, 2), then (81, 1), which returns 81.
        long halfPower = modPow((base * base) % 1073807359, halfExp);
        if ((exp & 1) == 0) {
            return halfPower % 1073807359;
        } else {
            // An odd exponent needs one more factor of base: continuing the example, 81 times 3
            // gives 243, which is 3 to the 5th.
            return (halfPower % 1073807359 * base) % 1073807359;
        }
    }
    
    public static boolean isFipsCompatible(int compatibility) {
        // Compatibility 1 returns the opposite of ix1.a(). Any other value returns true whenever
        // ix1.a() is false.
        if (compatibility == 1) {
            return !ix1.a();
        }
        // Only when ix1.a() is true does Conscrypt matter; the result is then the Boolean from a
        // reflective static call to its isBoringSslFIPSBuild.
        if (ix1.a()) {
            Boolean isFipsBuild;
            try {
                isFipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                        .invoke(null);
            } catch (Exception ignored) {
                // Reached when the class or method is absent or the call throws; the failure is
                // logged at INFO and treated as a non-FIPS build, so the method returns false.
                ix1.a.logp(Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil",
                        "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                        "Conscrypt is not available or does not support checking for FIPS build.");
                isFipsBuild = Boolean.FALSE;
            }
            if (!isFipsBuild) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Retries the compare-and-swap while the field still holds the expected reference (compared
     * with ==) and returns true on the first success. Once the field is seen holding any other
     * reference, it gives up and returns false without writing.
     */
    public static boolean compareAndSetObjectLoop(Unsafe unsafe, Object obj, long offset, Object expected, Object newValue) {
        do {
            if (unsafe.compareAndSwapObject(obj, offset, expected, newValue)) {
                return true;
            }
        } while (unsafe.getObject(obj, offset) == expected);
        return false;
    }
    
    /**
     * Emits two lowercase hex digits per byte, high nibble first, so the output is exactly twice
     * the input length; an empty array gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder b = new StringBuilder(bytes.length + bytes.length);
        for (int i = 0, length = bytes.length; i < length; i++) {
            // Masking with 255 maps a negative byte into 0 to 255, so -1 becomes 255 and prints as
            // "ff" instead of indexing with a negative number; 10 prints as "0a".
            int value = bytes[i] & 255;
            b.append("0123456789abcdef".charAt(value >> 4));
            b.append("0123456789abcdef".charAt(value & 15));
        }
        return b.toString();
    }
    
    /**
     * Returns the same String instance when it holds no ASCII A to Z. Otherwise it copies the
     * string once to a char array and converts from the first capital onward. Characters outside A
     * to Z, including non-ASCII letters, are left unchanged.
     */
    public static String toAsciiLowerCase(String string) {
        int length = string.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (string.charAt(i) >= 'A' && string.charAt(i) <= 'Z') {
                char[] result = string.toCharArray();
                while (i < length) {
                    char c = result[i];
                    if (c >= 'A' && c <= 'Z') {
                        // Flipping bit 0x20 maps A to Z onto a to z: 'A' is 65, and 65 ^ 32 is 97,
                        // 'a'.
                        result[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(result);
            } else {
                i++;
            }
        }
        return string;
    }
    
    /**
     * Mirrors toAsciiLowerCase: it returns the input itself when no a to z is present and
     * otherwise flips bit 0x20 on ASCII lowercase letters only, so 'a' (97) becomes 'A' (65).
     */
    public static String toAsciiUpperCase(String string) {
        int length = string.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (string.charAt(i) >= 'a' && string.charAt(i) <= 'z') {
                char[] result = string.toCharArray();
                while (i < length) {
                    char c = result[i];
                    if (c >= 'a' && c <= 'z') {
                        result[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(result);
            } else {
                i++;
            }
        }
        return string;
    }
    
    /**
     * Joins numCompoundShingles consecutive words starting at index startShingle with single
     * spaces: words {a, b, c, d}, start 1, count 2 give "b c". When the array is too short for
     * that range, it logs through a30.c and returns an empty string instead of throwing.
     */
    public static String buildShingle(String[] words, int startShingle, int numCompoundShingles) {
        if (words.length < startShingle + numCompoundShingles) {
            a30.c("Unable to construct shingle");
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int endShingle = startShingle + numCompoundShingles;
        // Appends every word but the last with a trailing space; the last word is added after the
        // loop so the result has no trailing space.
        for (int index = startShingle; index < endShingle - 1; index++) {
            sb.append(words[index]);
            sb.append(' ');
        }
        sb.append(words[endShingle - 1]);
        return sb.toString();
    }
    
    /**
     * Compares character by character, treating ASCII letters as equal across case and every other
     * character as significant. Identical references return true at once, and differing lengths
     * return false at once.
     */
    public static boolean equalsIgnoreAsciiCase(String string, CharSequence b) {
        int length = string.length();
        if (string == b) {
            return true;
        } else if (length != b.length()) {
            return false;
        } else {
            int index = 0;
            while (index < length) {
                char ca = string.charAt(index);
                char cb = b.charAt(index);
                if (ca != cb) {
                    // OR-ing in 0x20 lowercases an ASCII capital, and subtracting 'a' maps a to z
                    // onto 0 to 25. Other characters fall outside that range because char
                    // subtraction wraps: '@' (64) gives 96 minus 97, which wraps to 65535.
                    char ca2 = (char) ((ca | ' ') - 'a');
                    char cb2 = (char) ((cb | ' ') - 'a');
                    // Fails unless both map to the same letter index: 'Q' and 'q' both give 16 and
                    // match, while '[' and '{' both give 26 and fail the range test.
                    if (ca2 >= 26 || ca2 != cb2) {
                        return false;
                    }
                }
                index++;
            }
            return true;
        }
    }
    
    /**
     * Keeps topCandidates at most maxCandidates long. A new xf built from the index, hash and text
     * is offered when the queue is not full, or when the head's c is at most candidateIndex and
     * its a at most candidateHash. If an equal element is already queued, the offer is skipped.
     */
    public static void offerTopCandidate(int maxCandidates, long candidateHash, String candidateMinusPrefix, int candidateIndex, PriorityQueue<xf> topCandidates) {
        xf candidate = new xf(candidateIndex, candidateHash, candidateMinusPrefix);
        if (topCandidates.size() != maxCandidates || (topCandidates.peek().c <= candidateIndex && topCandidates.peek().a <= candidateHash)) {
            if (!topCandidates.contains(candidate)) {
                topCandidates.add(candidate);
                // Adding to a full queue overshoots by one, so the head is polled at once,
                // restoring the size limit.
                if (topCandidates.size() > maxCandidates) {
                    topCandidates.poll();
                }
            }
        }
    }
    
    // Rolling hash over the first numWordsInShingle words, modulo 1073807359.
    public static long hashShingles(String[] wordsInShingle, int numWordsInShingle) {
        // Each word contributes uf.a of the word plus 2147483647, reduced modulo 1073807359; index
        // 0 is always read, so the array must be non-empty.
        long hash = (uf.a(wordsInShingle[0]) + 2147483647L) % 1073807359;
        int index = 1;
        while (index < numWordsInShingle) {
            // The running hash stays below 1073807359 (about 2^30) and the multiplier 16785407 is
            // about 2^24, so the product fits in a long before reduction. Two words with reduced
            // terms t0 and t1 hash to (t0 * 16785407 + t1) mod 1073807359.
            long shifted = hash * 16785407 % 1073807359;
            hash = (((uf.a(wordsInShingle[index]) + 2147483647L) % 1073807359) + shifted) % 1073807359;
            index++;
        }
        return hash;
    }
    
    /**
     * Turns a serialized key record into a ChaCha20Poly1305 key object. The record's type URL in
     * field a must match exactly, and its payload c is parsed as m12 and must report version 0.
     * The output prefix type picks the variant, and cw1.o assembles the result from the key bytes
     * and the record's f field.
     */
    @Override
    public sk h(ry1 keyProto) throws GeneralSecurityException {
        if (!((my1) keyProto).a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
        }
        try {
            m12 protoKey = m12.z(((my1) keyProto).c, o42.c);
            if (protoKey.w() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            q22 prefixType = ((my1) keyProto).e;
            // Ordinal 1 maps to ew1.b, 2 and 4 both map to ew1.c, and 3 maps to ew1.d; any other
            // ordinal is rejected with the prefix type's a() in the message.
            int ordinal = prefixType.ordinal();
            ew1 variant;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        variant = ew1.d;
                    } else {
                        if (ordinal != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.a());
                        }
                        variant = ew1.c;
                    }
                } else {
                    variant = ew1.c;
                }
            } else {
                variant = ew1.b;
            }
            return cw1.o(variant, p2_2.f(protoKey.A().g()), ((my1) keyProto).f);
        } catch (m52 ex) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }
    
    /**
     * Casts the generic key to zy1, so any other key type fails with ClassCastException, and wraps
     * it in a new j32.
     */
    @Override
    public Object c(sk key) throws GeneralSecurityException {
        zy1 typedKey = (zy1) key;
        return new j32(typedKey);
    }
    
    /**
     * Builds the serialized key template for an AES-EAX parameter set. The jv1's b goes into the
     * inner c12 params, and those params plus the jv1's a go into an a12 format. That format's
     * bytes from b() become the template value beside the type URL.
     */
    @Override
    public ny1 k(cu1 key) throws GeneralSecurityException {
        jv1 parameters = (jv1) key;
        y12 builder = z12.w();
        builder.i("type.googleapis.com/google.crypto.tink.AesEaxKey");
        y42 formatBuilder = a12.x();
        y42 paramsBuilder = c12.x();
        // g() is called on a builder before each static setter writes into its h message, here and
        // twice for formatBuilder below.
        paramsBuilder.g();
        c12.A((c12) paramsBuilder.h, parameters.b);
        c12 params = (c12) paramsBuilder.e();
        formatBuilder.g();
        a12.B((a12) formatBuilder.h, params);
        formatBuilder.g();
        a12.C((a12) formatBuilder.h, parameters.a);
        builder.j(((a12) formatBuilder.e()).b());
        iv1 tinkVariant = iv1.b;
        iv1 variant = parameters.c;
        q22 prefixType;
        // The variant decides the output prefix: iv1.b gives TINK, iv1.c gives CRUNCHY and iv1.d
        // gives RAW; any other variant throws rather than falling back to a default.
        if (tinkVariant.equals(variant)) {
            prefixType = q22.TINK;
        } else if (iv1.c.equals(variant)) {
            prefixType = q22.CRUNCHY;
        } else {
            if (!iv1.d.equals(variant)) {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
            }
            prefixType = q22.RAW;
        }
        builder.h(prefixType);
        return ny1.a((z12) builder.e());
    }
    
    /**
     * Looks up a KeyPairGenerator for the algorithm name in key. It asks the given provider when
     * one is supplied and searches the installed providers in preference order when value is null.
     */
    @Override
    public Object d(String key, Provider value) throws NoSuchAlgorithmException {
        if (value == null) {
            return KeyPairGenerator.getInstance(key);
        } else {
            return KeyPairGenerator.getInstance(key, value);
        }
    }
    
    /**
     * Returns the input itself; metadata is ignored.
     */
    @Override
    public e3.w_2 a(e3.w_2 extractorInput, c3.h_2 metadata) {
        return extractorInput;
    }
    
    /**
     * Casts the argument to xg0 and calls its e(); an argument of any other type fails with
     * ClassCastException.
     */
    @Override
    public void e(Object flag) {
        ((xg0) flag).e();
    }
    
    /**
     * Returns a new w_2 on every call, whatever the id and type.
     */
    @Override
    public t0_2 r(int id, int type) {
        return new com.google.android.gms.internal.ads.w_2();
    }
    
    /**
     * Empty body, so the event is ignored; p() and f() below are likewise empty.
     */
    @Override
    public void v(o0_2 eventTime) {
    }
    
    /**
     * Hands back the same object, so together with g below a JSONObject round-trips unchanged.
     */
    @Override
    public Object b(JSONObject json) {
        return json;
    }
    
    /**
     * Casts back to JSONObject, so passing anything else throws ClassCastException.
     */
    @Override
    public JSONObject g(Object obj) {
        return (JSONObject) obj;
    }
    
    @Override
    public void p() {
    }
    
    @Override
    public void f() {
    }
    
    /**
     * Builds a new array of three fresh instances, z4_2, v3_2 and v4_2 in that order, on every
     * call; the uri and headers do not affect the result.
     */
    @Override
    public com.google.android.gms.internal.ads.x_2[] i(Uri uri, Map responseHeaders) {
        return new com.google.android.gms.internal.ads.x_2[]{new z4_2(), new v3_2(), new v4_2()};
    }
    
    /**
     * Both argument-taking constructors behave like the no-argument one; their arguments are not
     * stored.
     */
    public c0_2(int ignored) {
    }
    
    public c0_2(Object ignored) {
    }
}
