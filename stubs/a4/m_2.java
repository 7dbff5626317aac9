// Stand-in for the media library's input wrapper (a4.m_2): a(input, metadata) gives the input to
// read from.
package a4;

public interface m_2 {
    e3.w_2 a(e3.w_2 input, c3.h_2 metadata);
}
