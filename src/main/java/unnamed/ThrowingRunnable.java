package unnamed;

/**
 * A {@link Runnable} that hands its message to {@link Failures#fail} and then throws.
 */
public final class ThrowingRunnable implements Runnable {
  public final String message;

  public ThrowingRunnable(String message) {
    this.message = message;
  }

  @Override
  public final void run() {
    Failures.fail(message);
    throw null;
  }
}
