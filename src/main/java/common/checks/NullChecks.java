/*
 * Builds null-check exceptions and strips this class's own frames from their stack traces, so each
 * trace starts at the code that made the check. requireNonNull and throwParameterIsNull both
 * create their exception and pass it through trimStackTrace before throwing it.
 */
package common.checks;

import java.util.Arrays;
import java.util.List;

/**
 * Provides helper methods for null checks.
 */
public class NullChecks {
    /**
     * Keeps only the frames after the last one from NullChecks. For example,
     * [NullChecks.requireNonNull, Caller.run, Main.main] gives lastIndex 0 and leaves [Caller.run,
     * Main.main]; a trace with no such frame keeps lastIndex -1 and stays whole.
     */
    public static <T extends Throwable> T trimStackTrace(T throwable) {
        String name = NullChecks.class.getName();

        StackTraceElement[] trace = throwable.getStackTrace();
        int size = trace.length;

        // Index of the last frame belonging to this class
        int lastIndex = -1;
        for (int i = 0; i < size; i++) {
            if (name.equals(trace[i].getClassName())) {
                lastIndex = i;
            }
        }

        List<StackTraceElement> subList = Arrays.asList(trace).subList(lastIndex + 1, size);
        StackTraceElement[] array = new StackTraceElement[subList.size()];

        throwable.setStackTrace(subList.toArray(array));

        return throwable;
    }

    public static void requireNonNull(Object obj,
                                      String message) {
        if (obj == null) {
            // A message of "user" yields "user must not be null".
            IllegalStateException throwable = new IllegalStateException(message + " must not be null");
            throw NullChecks.trimStackTrace(throwable);
        }
    }

    public static void throwParameterIsNull(String param) {
        // The caller's frame, just below getStackTrace and this method
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];

        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();

        IllegalArgumentException throwable = new IllegalArgumentException(
                ("Parameter specified as non-null is null: " +
                        "method " + className + "." + methodName + ", " +
                        "parameter " + param));

        throw NullChecks.trimStackTrace(throwable);
    }
}
