package androidx.lifecycle;

/**
 * Implementers expose their Lifecycle through z().
 */
public interface j_2 {
    Lifecycle z();
}
