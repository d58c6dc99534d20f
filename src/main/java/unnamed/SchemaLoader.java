package unnamed;

import java.lang.reflect.Constructor;

/**
 * Loads the implementation of {@link InstanceSchema} classes
 */
public final class SchemaLoader {
	public static final InstanceSchema fullSchema;
	public static final InstanceSchema liteSchema;

	private static final String GENERATED_IMPLEMENTATION_NAME = "com.google.protobuf.NewInstanceSchemaFull";

	static {
		// Any exception while finding, constructing or casting the class leaves fullSchema null,
		// so readers must handle null. liteSchema is always set.
		InstanceSchema trySchema = null;
		try {
			Class<?> jOptionalClass = Class.forName(GENERATED_IMPLEMENTATION_NAME);
			Constructor<?> defaultConstructor = jOptionalClass.getDeclaredConstructor();
			trySchema = (InstanceSchema) defaultConstructor.newInstance();
		}
		catch (Exception ignore) {
			// The full implementation is unavailable; it stays null.
		}
		fullSchema = trySchema;
		liteSchema = new LiteInstanceSchema();
	}
}
