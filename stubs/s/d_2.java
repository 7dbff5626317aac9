// Stand-in for ConstraintLayout's LinearSystem (s.d_2): l(anchor) is createObjectVariable (the
// anchor's variable, new if it has none), d(variable, value) is addEquality, fixing the value.
package s;

import u.c_2;

public class d_2 {
    public SolverVariable l(c_2 anchor) {
        // Unlike ConstraintLayout, a new variable is not kept on the anchor.
        return anchor.i != null ? anchor.i : new SolverVariable();
    }

    public void d(SolverVariable variable, int value) {
        variable.value = value;
    }
}
