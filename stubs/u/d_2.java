// Stand-in for ConstraintLayout's ConstraintWidget (u.d_2): the fields c0_2 reads and writes.
// q0 holds the horizontal and vertical dimension behaviours (1 fixed, 2 wrap content, 3 match
// constraint, 4 match parent); J, K, L, M, N are the left, top, right, bottom and baseline
// anchors; o, p the horizontal and vertical resolution; Z, a0 the x and y; V, W the width and
// height; c0, d0 the minimum width and height; b0 the baseline distance; h0 the visibility
// (8 gone). k() is getWidth(), i() getHeight().
package u;

public class d_2 {
    public int[] q0 = {1, 1};
    public final c_2 J = new c_2();
    public final c_2 K = new c_2();
    public final c_2 L = new c_2();
    public final c_2 M = new c_2();
    public final c_2 N = new c_2();
    public int o = -1;
    public int p = -1;
    public int Z;
    public int a0;
    public int V;
    public int W;
    public int c0;
    public int d0;
    public int b0;
    public int h0;

    public int k() {
        return h0 == 8 ? 0 : V;
    }

    public int i() {
        return h0 == 8 ? 0 : W;
    }
}
