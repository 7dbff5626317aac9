package ads;

import callbacks.DialogCallback;

/**
 * Told when consent is there: the privacy dialog's OK, or consent stored on an earlier start.
 */
public interface ConsentListener extends DialogCallback {
}
