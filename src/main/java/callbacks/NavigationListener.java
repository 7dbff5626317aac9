package callbacks;

/**
 * Told when the splash screen may move on.
 */
public interface NavigationListener {
    /**
     * Carries no target; the implementer picks the next screen.
     */
    void onNavigate();
}
