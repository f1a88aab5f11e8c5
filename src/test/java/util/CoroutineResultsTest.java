/*
 * Checks that CoroutineResults converts between Kotlin Result values and kotlinx completion
 * states. A failure becomes CompletedExceptionally and unwraps back to a Result failure with the
 * same exception. A plain value passes through, and a value with a cancellation callback is
 * wrapped in CompletedWithCancellation, keeping both.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import org.junit.Test;

public class CoroutineResultsTest {
    @Test
    public void wrapAndUnwrapFailureAndSuccess() {
        Exception boom = new Exception();
        Object state = CoroutineResults.wrapResult(ResultKt.createFailure(boom), null);
        assertSame(boom, ((CompletedExceptionally) state).cause);
        assertSame(boom, ((Result.Failure) CoroutineResults.unwrapResult(state, null)).exception);

        // With a null callback a success needs no wrapper, so the value itself is the state.
        assertEquals("v", CoroutineResults.wrapResult("v", null));
        assertEquals("v", CoroutineResults.unwrapResult("v", null));
        Function1<Throwable, Unit> onCancel = t -> Unit.INSTANCE;
        CompletedWithCancellation c = (CompletedWithCancellation) CoroutineResults.wrapResult("v", onCancel);
        assertEquals("v", c.result);
        assertSame(onCancel, c.onCancellation);
    }
}
