package app.ui.refresh;

/**
 * Something that holds a value of type V; Refreshable builds on it.
 */
public interface ValueSource<V> {
}
