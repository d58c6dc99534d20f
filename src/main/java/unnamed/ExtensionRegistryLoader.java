package unnamed;

public final class ExtensionRegistryLoader {

	/**
	 * Null when the protobuf runtime lacks this class, so callers must check before using it.
	 */
	public static final Class<?> EXTENSION_REGISTRY_CLASS;

	static {
		Class<?> registryClass = null;
		try {
			registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
		} catch (ClassNotFoundException e) {
			// stays null when the class is not available
		}
		EXTENSION_REGISTRY_CLASS = registryClass;
	}

}
