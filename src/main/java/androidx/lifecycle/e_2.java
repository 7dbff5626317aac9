/*
 * One interface whose sole method, t(), returns a b1.a_2.
 */
package androidx.lifecycle;

public interface e_2 {
    b1.a_2 t();
}
