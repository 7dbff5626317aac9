/*
 * Holds four mutable float edges on top of BaseBounds.
 */
package app.bar;

import shape.BaseBounds;

public final class FabBounds extends BaseBounds implements Cloneable {
    public float left;
    public float right;
    public float top;
    public float bottom;
}
