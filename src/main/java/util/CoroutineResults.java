package util;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;

import kotlin.Unit;

/**
 * Helpers that wrap a value or a failure into a completion state and unwrap it again.
 */
public class CoroutineResults {
    public static final <T> Object unwrapResult(Object state, kotlin.coroutines.Continuation<? super T> completion) {
        // A CompletedExceptionally state is replaced by a failed Result of its cause; any other state is returned as is.
        return state instanceof CompletedExceptionally ? kotlin.ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
    }

    public static final <T> Object wrapResult(Object result, Function1<? super Throwable, Unit> onCancellation) {
        Throwable exception = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        // A failed result becomes a CompletedExceptionally; a success is wrapped in CompletedWithCancellation only when onCancellation is
        // non-null.
        return exception == null ? ((onCancellation != null) ? new CompletedWithCancellation(result, onCancellation) : result) : new CompletedExceptionally(exception, false);
    }
}
