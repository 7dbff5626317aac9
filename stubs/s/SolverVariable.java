// Stand-in for ConstraintLayout's SolverVariable (the shrunk code never names it): the value the
// solver fixed for it.
package s;

public class SolverVariable {
    public int value;
}
