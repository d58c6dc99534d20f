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

	/**
	 * Receives what the platform hands to the registry; CallbackRegistrar installs one.
	 */
	public static interface Handler {
	}

	public static Handler handler;

	public static interface Callback {
		/**
		 * @param registry The registry
		 * @param event The event name
		 * @param properties Optional properties
		 */
		public void onEvent(CallbackRegistry registry, String event, JSONObject properties);
	}

}
