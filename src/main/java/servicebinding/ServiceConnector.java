/*
 * Binds and unbinds Android services through one shared instance, tracking plain connections in a
 * map so unbind knows which were bound here. bind refuses stopped target packages, picks the
 * executor overload on Android 10 and later, and removes a tracked connection again when binding
 * throws or returns false; GuardedServiceConnection objects skip the map in both directions.
 */
package servicebinding;

import common.GuardedServiceConnection;
import common.Preconditions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.packages.PackageHelper;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceConnector {
    public static final Object lock = new Object();
    /**
     * Maps each tracked connection to itself; bind adds entries, and unbind or a failed bind
     * removes them.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile ServiceConnector instance;

    public static ServiceConnector getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceConnector();
                }
            }
        }

        ServiceConnector current = instance;
        Preconditions.checkNotNull(current);

        return current;
    }

    public final boolean bind(
        Context context,
        String packageName,
        Intent intent,
        ServiceConnection connection,
        int flags,
        Executor executor
    ) {
        ComponentName cn = intent.getComponent();

        // Only an explicit component is checked: if its package is marked stopped, binding is
        // refused with false; an unknown package is ignored and binding goes ahead.
        if (cn != null) {
            String pkgName = cn.getPackageName();

            // result is not used
            "com.google.android.gms".equals(pkgName);

            try {
                ApplicationInfo pkgInfo = PackageHelper.get(context).getApplicationInfo(0, pkgName);
                int pkgFlags = pkgInfo.flags;
                boolean pkgStopped = (pkgFlags & ApplicationInfo.FLAG_STOPPED) != 0;

                if (pkgStopped)
                    return false;
            } catch (PackageManager.NameNotFoundException exception) {
            }
        }

        boolean return_ = true;
        ServiceConnection guardedConn = connection;

        if (!(guardedConn instanceof GuardedServiceConnection)) {
            // putIfAbsent keeps the first entry, so binding the same connection twice leaves one
            // entry.
            ServiceConnection prev = (ServiceConnection) connections.putIfAbsent(guardedConn, guardedConn);

            if ((prev != null) && guardedConn != prev) {
                String.format(
                    "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                    connection,
                    packageName,
                    intent.getAction()
                );
            }

            try {
                // The executor overload needs Android 10 and a non-null executor; otherwise the
                // classic overload is used.
                return_ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null ?
                        context.bindService(intent, flags, executor, guardedConn) :
                        context.bindService(intent, guardedConn, flags);
            } catch (Throwable exception) {
                // Removing before rethrowing keeps a connection that never bound out of the map.
                connections.remove(guardedConn, guardedConn);
                throw exception;
            }

            if (!return_) {
                connections.remove(guardedConn, guardedConn);
                return false;
            }
        } else return_ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null ?
                context.bindService(intent, flags, executor, guardedConn) :
                context.bindService(intent, guardedConn, flags);

        return return_;
    }

    public final void unbind(Context context, ServiceConnection connection) {
        ServiceConnection conn = connection;

        // A tracked connection is unbound and then removed by finally even if unbinding fails;
        // unbind errors of these three kinds are ignored on both paths.
        if (!(conn instanceof GuardedServiceConnection) && connections.containsKey(conn)) {
            try {
                conn = ((ServiceConnection) connections.get(conn));

                try {
                    context.unbindService(conn);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException exception) {
                }
            } finally {
                connections.remove(connection);
            }
        } else try {
            context.unbindService(conn);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException exception) {
        }
    }
}
