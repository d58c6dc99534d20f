package unnamed;

import com.google.gson.Gson;

/**
 * The JSON text of the values that the screens hand to the rules.
 */
public class JsonMapper {

    public static final Gson serializer = new Gson();
}
