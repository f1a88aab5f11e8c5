/*
 * Checks that insertSorted orders labels by first number, then by second, keeps equal pairs in
 * insertion order (d before e), and puts a NaN first number last.
 */
package collections.sorted;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class SortedPairListTest {
    @Test
    public void insertSortedOrdersByPrimaryThenSecondaryTiesInOrderNaNLast() {
        SortedPairList list = new SortedPairList()
                .insertSorted("b", 2, 9).insertSorted("a", 1, 1).insertSorted("c", 2, 5)
                .insertSorted("d", 2, 7).insertSorted("e", 2, 7).insertSorted("nan", Double.NaN, 0);
        assertEquals(Arrays.asList("a", "c", "d", "e", "b", "nan"), list.labels);
    }
}
