package callbacks;

/**
 * Told when the privacy dialog's OK is pressed.
 */
public interface DialogCallback {
    /**
     * ConsentListener also uses this for consent stored on an earlier start.
     */
    void onDone();
}
