package unnamed;

/**
 * The detail of one element, found by id.
 */
public class ElementDetail {
}
