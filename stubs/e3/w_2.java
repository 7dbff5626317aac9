// Stand-in for the media library's extractor input (e3.w_2); nothing here calls its members.
package e3;

public interface w_2 {
}
