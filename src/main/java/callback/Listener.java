package callback;

/**
 * Takes a T and answers with a V; Refreshable builds on it.
 */
public interface Listener<T, V> {
}
