package wrap;

/**
 * Carries one object so it can be handed on and taken out again with unwrap.
 */
public final class ObjectWrapper<T> {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * The result is an untyped Object that the caller casts. A null wrapper throws
     * NullPointerException.
     */
    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper.wrapped;
    }
}
