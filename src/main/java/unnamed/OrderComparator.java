package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;

/**
 * Sorts settings entries by their "order" value, lowest first. An entry without a numeric order
 * counts as 0.
 */
public class OrderComparator implements Comparator<JsonObject> {

    @Override
    public int compare(JsonObject first, JsonObject second) {
        return Integer.compare(order(first), order(second));
    }

    public static int order(JsonObject object) {
        JsonElement element = object.get("order");
        if (element instanceof JsonPrimitive) {
            try {
                return Integer.parseInt(element.getAsString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
