/*
 * Checks the NullChecks helpers. requireNonNull lets a value through and throws
 * IllegalStateException for null, with a message naming the parameter and a trace that starts at
 * the caller. throwParameterIsNull names the calling class, method and parameter, and
 * trimStackTrace keeps every frame of an exception raised outside it.
 */
package common.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NullChecksTest {
    /**
     * The method name and class that appear in the message come from this caller.
     */
    private static void open(Object view) {
        if (view == null) {
            NullChecks.throwParameterIsNull("view");
        }
    }

    @Test
    public void requireNonNullPassesAValueAndThrowsForNullWithTheTraceAtTheCaller() {
        NullChecks.requireNonNull("value", "view");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> NullChecks.requireNonNull(null, "view"));
        assertEquals("view must not be null", e.getMessage());
        // The top frame is this test class, so the helper's own frames are cut from the trace.
        assertEquals(NullChecksTest.class.getName(), e.getStackTrace()[0].getClassName());
    }

    @Test
    public void throwParameterIsNullNamesTheCallingMethodAndTheParameter() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> open(null));
        assertEquals("Parameter specified as non-null is null: method common.checks.NullChecksTest.open, parameter view", e.getMessage());
        assertEquals("open", e.getStackTrace()[0].getMethodName());
    }

    @Test
    public void trimStackTraceKeepsATraceWithNoFrameOfNullChecks() {
        Exception e = new Exception();
        int frames = e.getStackTrace().length;
        // An exception made in the test holds no NullChecks frame, so trimming removes none and
        // the count stays the same.
        assertEquals(frames, NullChecks.trimStackTrace(e).getStackTrace().length);
    }
}
