/*
 * Robolectric tests of the ServiceConnector singleton. bind returns the bindService outcome and
 * records each successful connection once in connections. unbind removes the entry and unbinds,
 * even when unbindService throws IllegalArgumentException. Binds refused for a stopped package or
 * an unbindable component leave nothing recorded, and so does a throwing bind, whose exception
 * reaches the caller. Connections that implement GuardedServiceConnection bind but are never
 * recorded. Every test leaves connections empty at its end, which matters because the same
 * instance is used throughout.
 */
package servicebinding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import common.GuardedServiceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceConnector connector = ServiceConnector.getInstance();
    private final Conn conn = new Conn();

    static class Conn implements ServiceConnection {
        @Override public void onServiceConnected(ComponentName n, IBinder b) {}
        @Override public void onServiceDisconnected(ComponentName n) {}
    }

    /**
     * Adds no methods; only the marker interface sets it apart from Conn.
     */
    static final class Guarded extends Conn implements GuardedServiceConnection {}

    /**
     * Builds an explicit intent for the component pkg/pkg.Svc, for example a.b/a.b.Svc.
     */
    private static Intent to(String pkg) {
        return new Intent().setComponent(new ComponentName(pkg, pkg + ".Svc"));
    }

    @Test
    public void bindsTracksOnceAndUnbinds() {
        assertSame(connector, ServiceConnector.getInstance());
        // Binding the same connection twice succeeds both times but is recorded only once.
        for (int i = 0; i < 2; i++) assertTrue(connector.bind(app, "me", to("a.b"), conn, 1, null));
        assertEquals(1, connector.connections.size());
        connector.unbind(app, conn);
        assertTrue(connector.connections.isEmpty());
        // The shadow records the connection as passed to unbindService.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(conn));
    }

    @Test
    public void refusedFailedOrThrowingBindsLeaveNothingTracked() {
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "com.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        // A package marked FLAG_STOPPED makes bind answer false.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        assertFalse(connector.bind(app, "me", to("com.stopped"), conn, 1, null));

        // The shadow's bindService now returns false for a.b, and the refused bind must not be
        // recorded.
        shadowOf(app).declareComponentUnbindable(to("a.b").getComponent());
        assertFalse(connector.bind(app, "me", to("a.b"), conn, 1, null));
        assertTrue(connector.connections.isEmpty());

        ContextWrapper throwing = new ContextWrapper(app) {
            // The three-argument bindService throws, to check that nothing is recorded when
            // binding fails this way.
            @Override public boolean bindService(Intent i, ServiceConnection c, int f) { throw new SecurityException(); }
        };
        assertThrows(SecurityException.class, () -> connector.bind(throwing, "me", to("a.b"), conn, 1, null));
        assertTrue(connector.connections.isEmpty());
    }

    @Test
    public void guardedConnectionsAreNotTrackedAndUnbindErrorsAreSwallowed() {
        assertTrue(connector.bind(app, "me", to("a.b"), new Guarded(), 1, null));
        assertTrue(connector.connections.isEmpty());

        connector.bind(app, "me", to("a.b"), conn, 1, null);
        // The shadow's next unbindService throws IllegalArgumentException; unbind must not pass it
        // on.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        connector.unbind(app, conn);
        assertTrue(connector.connections.isEmpty());
    }
}
