package resultcontract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Contract that starts the given intent as is and returns the result code together
 * with the returned intent.
 */
public final class StartActivityContract extends ActivityResultContract<Intent, androidx.activity.result.ActivityResult> {

    @Override
    public final Intent createIntent(ComponentActivity context, Object rawInput) {
        Intent input = (Intent) rawInput;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The intent is launched exactly as given, with nothing added.
        return input;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // Built for any result code, including a cancel. A null intent is passed along as is.
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
