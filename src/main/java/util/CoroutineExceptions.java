/*
 * Two unrelated static helpers: a capacity calculator built around a 0.75 load factor, and a
 * routine that delivers an uncaught coroutine exception.
 */
package util;

import kotlinx.coroutines.CoroutineExceptionHandlerImplKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

public class CoroutineExceptions {
    /**
     * A negative input is returned unchanged, and an input below 3 gets one added. Up to 2^30, the
     * input is divided by 0.75 and one is added. Larger inputs clamp to Integer.MAX_VALUE. For
     * example, 12 gives (int)(16 + 1) = 17.
     */
    public static final int growCapacity(int currentCapacity) {
        if (currentCapacity < 0) {
            return currentCapacity;
        }
        if (currentCapacity < 3) {
            return currentCapacity + 1;
        }
        if (currentCapacity < 1073741824) {
            return (int) (currentCapacity / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Uses the context's CoroutineExceptionHandler when there is one. When there is none, or it
     * throws, handleCoroutineExceptionImpl receives the exception.
     */
    public static final void handleUncaughtException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = context.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerException) {
            // If the handler throws something else, that exception is wrapped in a
            // RuntimeException, given the original as suppressed, and sent on in its place.
            if (exception != handlerException) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                kotlin.ExceptionsKt.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }
        }
        CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, exception);
    }
}
