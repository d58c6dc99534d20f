package unnamed;

/**
 * What a {@link ResultListener} is handed; its callers read nothing of it.
 */
public class ResultData {
}
