package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CallbackRegistry {

	/**
	 * Registries keyed by string; synchronization covers single calls, and iteration must lock the
	 * map.
	 */
	public static final Map<String, CallbackRegistry> instances = Collections.synchronizedMap(new HashMap<String, CallbackRegistry>());

	public static interface Callback {
		/**
		 * @param registry The registry
		 * @param event The event name
		 * @param properties Optional properties
		 */
		public void onEvent(CallbackRegistry registry, String event, JSONObject properties);
	}

}
