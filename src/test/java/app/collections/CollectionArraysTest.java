/*
 * Checks CollectionArrays' array conversion against collections whose size() disagrees with their
 * iterator. The results must therefore follow the elements actually iterated, not the reported
 * size.
 */
package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;

public class CollectionArraysTest {
    /** size() tells a count other than the iterator yields. */
    private static Collection<String> sized(int size, String... items) {
        return new AbstractCollection<String>() {
            @Override public Iterator<String> iterator() { return Arrays.asList(items).iterator(); }
            @Override public int size() { return size; }
        };
    }

    @Test
    public void toArrayTrimsAndGrowsToTheElements() {
        CollectionArrays arrays = CollectionArrays.INSTANCE;
        // A reported size of 3 with 2 elements gives a 2-element array; size 1 with 3 elements
        // grows to 3.
        assertArrayEquals(new Object[] {"a", "b"}, arrays.toArray(sized(3, "a", "b")));
        assertArrayEquals(new Object[] {"a", "b", "c"}, arrays.toArray(sized(1, "a", "b", "c")));
        // An empty collection returns the shared EMPTY_ARRAY instance rather than a new array.
        assertSame(arrays.getEMPTY_ARRAY(), arrays.toArray(sized(0)));
    }

    @Test
    public void toArrayOfFillsTheGivenArrayElseMakesOneOfItsComponentType() {
        String[] room = {"x", "x", "x"};
        assertSame(room, CollectionArrays.INSTANCE.toArrayOf(Arrays.asList("a"), room));
        // One element fills the first slot, the next slot is set to null and the third keeps its
        // "x".
        assertArrayEquals(new String[] {"a", null, "x"}, room);
        // The zero-length String[] is too small for the 2 elements, so a new array is made with
        // String as its component type.
        Object[] made = CollectionArrays.INSTANCE.toArrayOf(sized(1, "a", "b"), new String[0]);
        assertEquals(String[].class, made.getClass());
        assertArrayEquals(new String[] {"a", "b"}, made);
    }
}
