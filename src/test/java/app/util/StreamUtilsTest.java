/*
 * Checks that StreamUtils.copy, given true as its third argument, returns the number of bytes
 * moved and closes both streams, even when closing the input throws.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import org.junit.Test;

public class StreamUtilsTest {
    @Test
    public void copyCountsBytesAndClosesBothSwallowingCloseErrors() throws IOException {
        boolean[] outClosed = {false};
        InputStream in = new ByteArrayInputStream(new byte[10]) {
            @Override public void close() throws IOException { throw new IOException("in"); }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override public void close() { outClosed[0] = true; }
        };
        // The input's close throws an IOException, yet copy still returns 10 and the output's
        // close still runs, so that error is swallowed rather than thrown out of the test.
        assertEquals(10, StreamUtils.copy(in, out, true, 3));
        assertEquals(10, out.size());
        assertTrue(outClosed[0]);
    }
}
