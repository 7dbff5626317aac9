package handlers;

/**
 * Base of the crash handlers; it holds no members of its own.
 */
public abstract class BaseHandler {
}
