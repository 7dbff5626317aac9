// Stand-in for an interface (q3.d_2) that c0_2 implements; nothing here calls its members.
package q3;

public interface d_2 {
}
