package unnamed;

import java.io.PrintStream;

/**
 * Prints a throwable's stack trace; subclasses add what the platform leaves out.
 */
public abstract class ThrowablePrinterBase {

    public void printTo(Throwable throwable, PrintStream stream) {
        throwable.printStackTrace(stream);
    }

    public void printSuppressed(Throwable throwable, PrintStream stream) {
        throwable.printStackTrace(stream);
    }
}
