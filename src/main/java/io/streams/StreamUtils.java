package io.streams;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream through a 1024-byte buffer, optionally closing both ends.
 */
@Deprecated
public final class StreamUtils {

  /**
   * @param input the input stream
   * @param output the output stream
   * @param close whether to close streams
   * @return number of bytes copied
   * @throws IOException if an I/O error occurs
   */
  @Deprecated
  @ResultIgnorabilityUnspecified
  public static long copy(InputStream input, OutputStream output, boolean close)
      throws IOException {
    long copied = 0;
    byte[] buffer = new byte[1024];
    try {
      int len = 0;
      // read returns -1 only at end of stream; a zero-length read just loops again.
      while ((len = input.read(buffer, 0, buffer.length)) != -1) {
        copied += len;
        output.write(buffer, 0, len);
      }
    } finally {
      // Closing happens in finally, so streams are closed even when the copy fails part-way.
      if (close) {
        closeQuietly(input);
        closeQuietly(output);
      }
    }
    return copied;
  }

  /**
   * Null is accepted and close errors are swallowed, so this never throws IOException.
   */
  public static void closeQuietly( Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      // ignore
    }
  }
}
