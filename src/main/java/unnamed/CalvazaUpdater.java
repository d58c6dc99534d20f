package unnamed;

/**
 * The app's name for the content update pipeline: every static member (initialize, the file
 * providers, the manifest extractor and the updater) is ContentUpdater's.
 */
public class CalvazaUpdater extends ContentUpdater {
}
