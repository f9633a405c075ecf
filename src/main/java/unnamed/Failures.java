/*
 * Throws an AssertionError with the message, so a call never returns normally.
 */
package unnamed;

public class Failures {

    public static void fail(String message) {
        throw new AssertionError(message);
    }
}
