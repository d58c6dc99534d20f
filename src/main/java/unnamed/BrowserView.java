package unnamed;

/**
 * The screen that a BrowserPresenter shows its page in.
 */
public interface BrowserView {
}
