/*
 * RuntimeException that skips capturing a stack trace by returning itself from fillInStackTrace.
 */
package unnamed;

public class StacklessException extends RuntimeException {
    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
