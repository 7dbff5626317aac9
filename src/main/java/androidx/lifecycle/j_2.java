package androidx.lifecycle;

/**
 * Implementers expose a single k_2 value through z().
 */
public interface j_2 {
    k_2 z();
}
