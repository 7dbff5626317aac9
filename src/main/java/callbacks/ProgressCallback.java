package callbacks;

/**
 * Marks the holder a PDF conversion reports its progress and outcome to.
 */
public interface ProgressCallback {
}
