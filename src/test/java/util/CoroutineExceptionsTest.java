/*
 * Tests two CoroutineExceptions helpers: the capacity growth rule, and the routing of an uncaught
 * coroutine exception either to the context's handler or to the global handling. The global
 * handling is observed through the current thread's uncaught exception handler, which the test
 * swaps for a recorder and restores in a finally block.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: the global handling reads android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class CoroutineExceptionsTest {
    @Test
    public void growCapacity() {
        // Growth is by half again, so 6 gives 9 and 2 gives 3; a negative value comes back
        // unchanged, and 1 << 30 yields Integer.MAX_VALUE rather than half again.
        assertEquals(9, CoroutineExceptions.growCapacity(6));
        assertEquals(3, CoroutineExceptions.growCapacity(2));
        assertEquals(-4, CoroutineExceptions.growCapacity(-4));
        assertEquals(Integer.MAX_VALUE, CoroutineExceptions.growCapacity(1 << 30));
    }

    @Test
    public void handleUncaughtExceptionGoesToTheHandlerElseTheGlobalHandling() {
        List<Throwable> handled = new ArrayList<>(), global = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler saved = thread.getUncaughtExceptionHandler();
        // Recording here shows what reached the global handling instead of a coroutine handler.
        thread.setUncaughtExceptionHandler((t, e) -> global.add(e));
        try {
            Exception boom = new Exception("boom");
            CoroutineExceptions.handleUncaughtException(CoroutineExceptionHandlerKt.CoroutineExceptionHandler(
                    (c, e) -> { handled.add(e); return Unit.INSTANCE; }), boom);
            assertEquals(Arrays.asList(boom), handled);
            assertTrue(global.isEmpty());

            IllegalStateException failing = new IllegalStateException();
            // When the handler itself throws, the global handling gets a new throwable whose cause
            // is the handler's exception and which carries the original one as suppressed.
            CoroutineExceptions.handleUncaughtException(CoroutineExceptionHandlerKt.CoroutineExceptionHandler(
                    (c, e) -> { throw failing; }), boom);
            assertSame(failing, global.get(0).getCause());
            assertSame(boom, global.get(0).getSuppressed()[0]);

            global.clear();
            // A context with no CoroutineExceptionHandler sends the exception itself to the global
            // handling.
            CoroutineExceptions.handleUncaughtException(EmptyCoroutineContext.INSTANCE, boom);
            assertSame(boom, global.get(0));
        } finally {
            thread.setUncaughtExceptionHandler(saved);
        }
    }
}
