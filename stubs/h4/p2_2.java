// Stand-in for Tink's SecretBytes (h4.p2_2): f(bytes) is copyFrom, keeping its own copy in a.
package h4;

public final class p2_2 {
    public final byte[] a;

    private p2_2(byte[] a) {
        this.a = a;
    }

    public static p2_2 f(byte[] bytes) {
        return new p2_2(bytes.clone());
    }
}
