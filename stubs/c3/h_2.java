// Stand-in for the media library's metadata (c3.h_2); nothing here calls its members.
package c3;

public interface h_2 {
}
