/*
 * Robolectric tests of two activity-result contracts on a ComponentActivity that is built but not
 * set up. RequestMultiplePermissionsContract builds an intent with the androidx
 * REQUEST_PERMISSIONS action. Its parseResult pairs each requested name with its grant result, and
 * an empty map comes back for RESULT_CANCELED. getSynchronousResult answers at once for an empty
 * request or when all permissions are already granted, and returns null otherwise.
 * StartActivityContract passes the intent through unchanged and wraps the result code and data in
 * an ActivityResult.
 */
package resultcontract;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    private static final String CAM = "android.permission.CAMERA", MIC = "android.permission.RECORD_AUDIO";
    private static final String[] BOTH = {CAM, MIC};
    /**
     * get() without setup is enough here, since the contracts only use the activity as a context.
     */
    private final ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).get();
    private final RequestMultiplePermissionsContract contract = new RequestMultiplePermissionsContract();

    @Test
    public void permissionsContractBuildsRequestAndParsesGrants() {
        Intent request = contract.createIntent(activity, BOTH);
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", request.getAction());
        // Nothing is granted yet, so null means the request has to go through the system.
        assertNull(contract.getSynchronousResult(activity, BOTH));

        // Copying the request keeps its extras, including the requested names that parseResult
        // pairs with the grant array.
        Intent result = new Intent(request)
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1});
        Map<?, ?> map = (Map<?, ?>) contract.parseResult(result, Activity.RESULT_OK);
        assertEquals(Boolean.TRUE, map.get(CAM));
        assertEquals(Boolean.FALSE, map.get(MIC));
        // With RESULT_CANCELED the grants in the extras are ignored and the map is empty.
        assertTrue(((Map<?, ?>) contract.parseResult(result, Activity.RESULT_CANCELED)).isEmpty());
    }

    @Test
    public void permissionsContractAnswersAtOnceForNoneOrAllGranted() {
        // An empty request needs no system call and yields an empty map straight away.
        assertTrue(((Map<?, ?>) contract.getSynchronousResult(activity, new String[0]).value).isEmpty());
        shadowOf(activity.getApplication()).grantPermissions(BOTH);
        // With both permissions granted in the shadow application, the answer comes at once with
        // both mapped to true.
        Map<?, ?> all = (Map<?, ?>) contract.getSynchronousResult(activity, BOTH).value;
        assertEquals(2, all.size());
        assertEquals(Boolean.TRUE, all.get(CAM));
        assertEquals(Boolean.TRUE, all.get(MIC));
    }

    @Test
    public void startContractPassesIntentAndWrapsResult() {
        StartActivityContract start = new StartActivityContract();
        Intent in = new Intent("go");
        // createIntent returns the very same Intent instance, and parseResult wraps the code and
        // data without copying them.
        assertSame(in, start.createIntent(activity, in));
        ActivityResult res = (ActivityResult) start.parseResult(in, Activity.RESULT_CANCELED);
        assertEquals(Activity.RESULT_CANCELED, res.getResultCode());
        assertSame(in, res.getData());
    }
}
