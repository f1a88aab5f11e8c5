/*
 * Linear-search membership tests for int arrays and object arrays; each stops and returns true at
 * the first match.
 */
package app.util;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;

public final class ArrayUtils {

    /**
     * A null array throws NullPointerException from the loop, unlike containsObject.
     */
    public static boolean contains(@RecentlyNonNull int[] elements, int element) {
        for (int current : elements) {
            if (current == element) return true;
        }
        return false;
    }

    public static <T> boolean containsObject(@RecentlyNonNull T[] array,
                                             @RecentlyNonNull T object) {
        // A null array counts as empty and yields false; elements are compared with
        // Objects.equals.
        final int length = (array != null) ? array.length : 0;
        for (int i = 0; i < length; i++) {
            // Objects.equals also matches a null element against a null object.
            if (Objects.equals(array[i], object)) {
                return true;
            }
        }
        return false;
    }
}
