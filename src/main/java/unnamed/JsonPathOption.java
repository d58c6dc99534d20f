package unnamed;

/**
 * Five option constants with no fields or behavior of their own.
 */
public enum JsonPathOption {
    DEFAULT_PATH_LEAF_TO_NULL,

    ALWAYS_RETURN_LIST,

    AS_PATH_LIST,

    SUPPRESS_EXCEPTIONS,

    REQUIRE_PROPERTIES

}
