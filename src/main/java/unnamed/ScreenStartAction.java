/*
 * Task whose execute starts the owner's delegate and always returns null.
 */
package unnamed;

public final class ScreenStartAction implements Tasks.Task2 {
    public final ScreenHost owner;

    @Override
    public final Object execute() {
        owner.delegate.start();
        return null;
    }

    public ScreenStartAction(ScreenHost owner) {
        this.owner = owner;
    }
}
