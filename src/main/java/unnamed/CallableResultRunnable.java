package unnamed;

import java.util.concurrent.Callable;

/**
 * Sets the result of the callable, or its exception, on the given task source.
 */
public final class CallableResultRunnable implements Runnable {

    public final CancellableTaskCompletionSource source;
    public final Callable callable;

    public CallableResultRunnable(CancellableTaskCompletionSource source, Callable callable) {
        this.source = source;
        this.callable = callable;
    }

    @Override
    public final void run() {
        // Only Exception is caught and handed to setException. An Error thrown by call()
        // propagates out of run().
        try {
            source.setResult(callable.call());
        } catch (Exception e) {
            source.setException(e);
        }
    }

}
