package unnamed;

/**
 * A view factory that takes any item and casts it to the type it shows.
 */
@SuppressWarnings("rawtypes")
public interface ViewFactory extends ItemViewFactory {
}
