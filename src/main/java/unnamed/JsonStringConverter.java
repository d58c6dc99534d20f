/*
 * Parses a JSON string into a JsonPayload, creating a new default Gson for every call.
 */
package unnamed;

import com.google.gson.Gson;

public class JsonStringConverter implements Converter {
	@Override
	public Object convert(Object object) {
		Gson gson = new Gson();
		return (JsonPayload)gson.fromJson((String) object, JsonPayload.class);
	}
}
