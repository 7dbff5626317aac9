package keys;

import android.os.RemoteException;

import wrap.ObjectWrapper;

/**
 * Key material as other code sees it: a hash and the wrapped bytes it stands for.
 */
public interface KeyData {
    /**
     * Both methods may throw RemoteException, so callers must handle it.
     */
    int getHash() throws RemoteException;

    ObjectWrapper getWrapper() throws RemoteException;
}
