/*
 * Builds the permission-request contract. createIntent wraps the permission names in an
 * ACTION_REQUEST_PERMISSIONS intent, and getSynchronousResult answers without launching when
 * nothing is requested or everything is already granted. parseResult turns the returned names and
 * grant codes into a map from permission to granted. Inputs arrive as Object and are cast to
 * String[], so any other type throws ClassCastException.
 */
package resultcontract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Contract that requests several permissions at once and reports for each
 * permission whether it was granted.
 */
public final class RequestMultiplePermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {

    @Override
    public final Intent createIntent(ComponentActivity context, Object rawInput) {
        // The cast comes before the null check, so a null input passes the cast and then fails
        // checkNotNullParameter.
        String[] input = (String[]) rawInput;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        Intent intent = new Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, input);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public final SynchronousResult getSynchronousResult(ComponentActivity context, Object rawInput) {
        String[] input = (String[]) rawInput;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request is answered at once with an empty map, so no activity is launched.
        if (input.length == 0) {
            return new SynchronousResult<>(MapsKt.emptyMap());
        }

        // The loop stops at the first permission not yet granted; the method then returns null,
        // which signals that the request intent has to be launched.
        boolean allGranted = true;
        for (String p : input) {
            if (ContextCompat.checkSelfPermission(context, p)
                    != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            // mapCapacity sizes the map for input.length entries, with 16 as the minimum.
            // LinkedHashMap keeps request order, and repeated names collapse into one key.
            int capacity = MapsKt.mapCapacity(input.length);
            Map<String, Boolean> resultMap = new LinkedHashMap<String, Boolean>(capacity < 16 ? 16 : capacity);
            for (String element : input) {
                resultMap.put(element, Boolean.TRUE);
            }
            return new SynchronousResult<>(resultMap);
        }

        return null;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // This empty map is returned for a non-OK result code, a null intent or a missing extra.
        Map currentResult = MapsKt.emptyMap();

        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] permissions = intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS);
            int[] grantResults = intent.getIntArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS);
            if (grantResults != null && permissions != null) {
                List<Boolean> resultValues = new ArrayList<>(grantResults.length);
                for (int result : grantResults) {
                    resultValues.add(result == PackageManager.PERMISSION_GRANTED);
                }

                // Permission names that are null are dropped; grant codes are kept as they are.
                ArrayList<String> listOfPermissions = new ArrayList<String>();
                for (String element : permissions) {
                    if (element != null) {
                        listOfPermissions.add(element);
                    }
                }

                Iterator permissionIterator;
                Iterator resultIterator;
                // Names and results are paired by position up to the shorter list, and any extra
                // names or codes are ignored.
                ArrayList<Pair> pairs = new ArrayList<Pair>(Math.min(CollectionsKt.collectionSizeOrDefault(listOfPermissions, 10), CollectionsKt.collectionSizeOrDefault(resultValues, 10)));
                permissionIterator = listOfPermissions.iterator();
                resultIterator = resultValues.iterator();
                while (permissionIterator.hasNext() && resultIterator.hasNext()) {
                    Pair element = new Pair(permissionIterator.next(), resultIterator.next());
                    pairs.add(element);
                }

                // When a name repeats, toMap keeps the value from its last pair.
                currentResult = MapsKt.toMap((Iterable) pairs);
            }
        }

        return currentResult;
    }

}
