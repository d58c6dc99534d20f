package unnamed;

/**
 * The exhibit's tour links: one text row each, as a labelled link.
 */
public class LinkViewFactory extends LabeledLinkViewFactory {
}
