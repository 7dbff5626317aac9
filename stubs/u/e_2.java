// Stand-in for ConstraintLayout's ConstraintWidgetContainer (u.e_2): a widget holding others.
package u;

/**
 * Holds no child widgets here, unlike ConstraintWidgetContainer.
 */
public class e_2 extends d_2 {
}
