package util;

import b6.l_2;

import j6.n_2;
import j6.o_2;

import s5.j_2;

/**
 * Helpers that wrap a value or a failure into a completion state and unwrap it again.
 */
public class CoroutineResults {
    public static final <T> Object unwrapResult(Object state, u5.d_2<? super T> completion) {
        // An n_2 state is replaced by w.g_2.a of its a field; any other state is returned as is.
        return state instanceof n_2 ? w.g_2.a(((n_2) state).a) : state;
    }

    public static final <T> Object wrapResult(Object result, l_2<? super Throwable, j_2> onCancellation) {
        Throwable exception = s5.f_2.a(result);
        // A failed result becomes an n_2; a success is wrapped in o_2 only when onCancellation is
        // non-null.
        return exception == null ? ((onCancellation != null) ? new o_2(result, onCancellation) : result) : new n_2(exception, false, 2);
    }
}
