/*
 * Checks that Pair equality and hashing follow both parts in position order, with null allowed in
 * either part, and that a Pair never equals an object of another type.
 */
package common.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PairTest {
    @Test
    public void pairsWithEqualPartsAreEqualAndHashAlike() {
        assertEquals(new Pair<>("a", 1), new Pair<>("a", 1));
        assertEquals(new Pair<>("a", 1).hashCode(), new Pair<>("a", 1).hashCode());
        assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
        assertNotEquals(new Pair<>("a", 1), new Pair<>("b", 1));
        // A string that reads like the pair must still differ, so equals checks the type and not
        // only the contents.
        assertNotEquals(new Pair<>("a", 1), "(a, 1)");
    }

    @Test
    public void nullPartsCompareAndHashSafely() {
        assertEquals(new Pair<>(null, null), new Pair<>(null, null));
        assertEquals(new Pair<>(null, null).hashCode(), new Pair<>(null, null).hashCode());
        assertEquals(new Pair<>("a", null), new Pair<>("a", null));
        // Swapped parts must be unequal, so first is matched against first and second against
        // second.
        assertNotEquals(new Pair<>("a", null), new Pair<>(null, "a"));
        assertNotEquals(new Pair<>(null, 1), new Pair<>("a", 1));
    }
}
