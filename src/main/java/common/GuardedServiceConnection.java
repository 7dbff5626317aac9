package common;

import android.content.ServiceConnection;

/**
 * A connection that looks after its own binding, so ServiceConnector does not track it.
 */
public interface GuardedServiceConnection extends ServiceConnection {
}
