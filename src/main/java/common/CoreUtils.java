package common;

/**
 * Root of the app's static utility classes; it holds no members of its own.
 */
public class CoreUtils {
}
