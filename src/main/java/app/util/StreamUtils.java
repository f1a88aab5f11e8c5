/*
 * Copies every byte from an input stream to an output stream in chunks of bufferSize and returns
 * the total copied, closing both streams afterwards when closeStreams is true. With 10 bytes and a
 * buffer of 4, reads return 4, 4, 2 and then -1, so it returns 10.
 */
package app.util;

import androidx.annotation.RecentlyNonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public final class StreamUtils {

    @Deprecated
    public static long copy(@RecentlyNonNull InputStream in,@RecentlyNonNull OutputStream out,
                            boolean closeStreams, int bufferSize) throws IOException {
        long size = 0;
        // One buffer is reused for every read; a negative bufferSize throws
        // NegativeArraySizeException before anything is read.
        byte[] buffer = new byte[bufferSize];
        try {
            while (true) {
                int count = in.read(buffer, 0, buffer.length);
                // -1 marks end of stream; any other count is written straight out.
                if (count == -1) {
                    break;
                }
                size += count;
                out.write(buffer, 0, count);
            }
        } finally {
            // Closing sits in finally so it also runs when a read or write throws; close errors
            // are ignored so they never replace that exception.
            if (closeStreams) {
                try {
                    if (in != null) in.close();
                } catch (IOException e) {
                    // ignore
                }
                try {
                    if (out != null) out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return size;
    }
}
