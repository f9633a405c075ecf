/*
 * Gives an abstract base on Guava's AbstractFuture. Its nested FutureWrapper also declares
 * ListenableFuture and turns cancel, both get overloads, isCancelled, isDone and addListener into
 * final pass-throughs to AbstractFuture. Subclasses of the wrapper therefore cannot change how the
 * future is read or cancelled, only how it is completed.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@GwtCompatible(emulated = true)
@Beta
public abstract class FutureBase<V> extends AbstractFuture<V> {

  /**
   * A subclass of {@link FutureBase} whose future methods are final and delegate to the
   * superclass.
   */
  public abstract static class FutureWrapper<V> extends FutureBase<V> implements ListenableFuture<V> {
    @Override
    @CanIgnoreReturnValue
    public final boolean cancel(boolean mayInterruptIfRunning) {
      return super.cancel(mayInterruptIfRunning);
    }

    @Override
    @CanIgnoreReturnValue
    public final V get() throws InterruptedException, ExecutionException {
      return super.get();
    }

    @Override
    public final boolean isCancelled() {
      return super.isCancelled();
    }

    @Override
    public final boolean isDone() {
      return super.isDone();
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
      super.addListener(listener, executor);
    }

    @Override
    @CanIgnoreReturnValue
    public final V get(long timeout, TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException {
      return super.get(timeout, unit);
    }
  }
}
