package unnamed;

/**
 * An item that opens a link when its view is tapped.
 */
public interface LinkTarget {

    String getLink();
}
