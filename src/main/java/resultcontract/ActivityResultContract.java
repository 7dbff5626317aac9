package resultcontract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Contract for launching an activity: builds the launch intent from an input and
 * converts the returned result into an output.
 *
 * @param <I> type of the input
 * @param <O> type of the output
 */
public abstract class ActivityResultContract<I, O> {

    /**
     * Builds the intent that starts the activity for the given input.
     */
    public abstract Intent createIntent(ComponentActivity context, Object input);

    /**
     * Converts the returned intent and result code into the output.
     */
    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * Returns a result that is available without starting the activity, or null when the
     * activity has to be started.
     */
    public SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This version never answers synchronously, so every request launches unless a subclass
        // overrides it. A null context is still rejected.
        return null;
    }

    /**
     * Wrapping lets null mean "launch needed", while any wrapped value, even an empty map, means
     * the result is already known.
     */
    public static final class SynchronousResult<T> {
        public final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }
    }
}
