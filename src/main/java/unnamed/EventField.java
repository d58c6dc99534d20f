package unnamed;

/**
 * The keys of an analytics hit's fields, under the name the menu reads them by.
 */
public class EventField extends EventKeys {
}
