package app.host;

/**
 * The screen that an ImageAdapter works for; ImageAdapter and ImageDeleteListener cast it back to
 * GeneratedImages to run its ImageTask.
 */
public interface ImageHost {
}
