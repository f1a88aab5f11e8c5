/*
 * Holds a single process-wide StateHolder in a static field.
 */
package app.stats;

import app.state.StateHolder;

public final class AppHolder {

    public static StateHolder shared;
}
