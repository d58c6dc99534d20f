package unnamed;

import com.google.gson.Gson;

/**
 * The shared JSON converter.
 */
public class Json {

    public static final Gson converter = new Gson();
}
