/*
 * Checks that ArrayUtils matches ints by value, matches objects by equals rather than identity
 * even past a null element, and gives false for a null array.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayUtilsTest {
    @Test
    public void containsComparesByValueAndNullArrayGivesFalse() {
        assertTrue(ArrayUtils.contains(new int[] {1, 2}, 2));
        assertFalse(ArrayUtils.contains(new int[] {1, 2}, 3));
        assertTrue(ArrayUtils.containsObject(new String[] {null, "a"}, new String("a")));
        assertFalse(ArrayUtils.containsObject(null, "a"));
    }
}
