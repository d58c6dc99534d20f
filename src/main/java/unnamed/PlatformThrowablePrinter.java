/*
 * ThrowablePrinterBase that prints the throwable's standard stack trace to the given stream.
 */
package unnamed;

import java.io.PrintStream;

public final class PlatformThrowablePrinter extends ThrowablePrinterBase {
    @Override
    public final void printTo(Throwable throwable, PrintStream stream) {
        throwable.printStackTrace(stream);
    }
}
