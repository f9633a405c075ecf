/*
 * Reports completion, with whether the event was handled, or an error.
 */
package unnamed;

public interface StateCallback {
    void onComplete(boolean handled);

    void onError();
}
