package handlers;

/**
 * Marks a handler that works on a thread; it declares no members.
 */
public interface ThreadHandler {
}
