// Stand-in for the shortened androidx lifecycle type b1.a that androidx.lifecycle.e_2.t() returns
// (not in the served lifecycle 2.3.1). Answers: nothing; no code reads a member of it.
package b1;

public abstract class a_2 {
}
