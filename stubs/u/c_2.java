// Stand-in for ConstraintLayout's ConstraintAnchor (u.c_2): margin g and solver variable i.
package u;

import s.SolverVariable;

public class c_2 {
    public int g;
    public SolverVariable i;
}
