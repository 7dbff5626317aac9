// Stand-in for Material's EdgeTreatment, the base of the bottom app bar's edge; it holds nothing.
package shape;

public class BaseBounds {
}
