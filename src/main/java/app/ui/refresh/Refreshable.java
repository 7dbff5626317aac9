/*
 * Combines a value source and a listener with an explicit refresh call.
 */
package app.ui.refresh;

import callback.Listener;

public interface Refreshable<T, V> extends ValueSource<V>, Listener<T, V> {

    void refresh();

}
