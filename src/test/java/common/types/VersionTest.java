/*
 * Pins how Version packs major, minor and patch into one int code, one byte each, and checks range
 * limits, ordering, equality and hashing against that code.
 */
package common.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
    @Test
    public void theCodePacksOneBytePerComponent() {
        // 1.3.21 packs as 1*65536 + 3*256 + 21 = 65536 + 768 + 21 = 66325, and DEFAULT is expected
        // to be that same version, printed as dotted parts.
        assertEquals(66325, new Version(1, 3, 21).code);
        assertEquals(new Version(1, 3, 21), Version.DEFAULT);
        assertEquals("1.3.21", Version.DEFAULT.toString());
    }

    @Test
    public void aComponentOutside0To255ThrowsNamingTheVersion() {
        // A component must fit in one byte (0 to 255); 256 in the minor place fails, and the
        // message repeats the full dotted version.
        assertEquals("Version components are out of range: 1.256.0",
                assertThrows(IllegalArgumentException.class, () -> new Version(1, 256, 0)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> new Version(-1, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, 0, 256));
        // The largest components fill all three bytes, so 255.255.255 gives 0xFFFFFF.
        assertEquals(0xFFFFFF, new Version(255, 255, 255).code);
    }

    @Test
    public void compareToOrdersByMajorThenMinorThenPatch() {
        // A higher major must win even against the largest minor and patch.
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        assertTrue(new Version(1, 2, 0).compareTo(new Version(1, 1, 255)) > 0);
        assertTrue(new Version(1, 1, 1).compareTo(new Version(1, 1, 2)) < 0);
        assertEquals(0, new Version(1, 1, 1).compareTo(new Version(1, 1, 1)));
    }

    @Test
    public void equalsAndHashCodeAgreeWithTheCode() {
        // The hash code is exactly the packed code.
        assertEquals(new Version(1, 2, 3).hashCode(), new Version(1, 2, 3).code);
        assertNotEquals(new Version(1, 2, 3), new Version(1, 2, 4));
        assertNotEquals(new Version(1, 2, 3), "1.2.3");
    }
}
