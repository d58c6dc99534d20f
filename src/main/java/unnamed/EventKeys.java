/*
 * Field names used as keys in EventBuilder's map; ScreenBuilder writes URL_PATH and SCREEN_NAME,
 * and EventField inherits all of them.
 */
package unnamed;

/**
 * The keys of an analytics hit's fields.
 */
public class EventKeys {

    public static final String URL_PATH = "url";
    public static final String EVENT_CATEGORY = "e_c";
    public static final String EVENT_ACTION = "e_a";
    public static final String EVENT_NAME = "e_n";
    public static final String LANGUAGE = "lang";
    public static final String SESSION_START = "new_visit";
    public static final String SCREEN_NAME = "action_name";
}
