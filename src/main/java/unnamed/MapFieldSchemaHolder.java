package unnamed;

/**
 * Holds the full and the lite {@link MapFieldSchema}.
 */
public final class MapFieldSchemaHolder {

  // Null when the full runtime is not available.
  public static final MapFieldSchema FULL_SCHEMA = loadSchemaForFullRuntime();
  public static final MapFieldSchema LITE_SCHEMA = new MapFieldSchemaLite();

  private static MapFieldSchema loadSchemaForFullRuntime() {
    try {
      // Loaded by reflection so this class also works with only the lite runtime. Any failure
      // yields null.
      Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      return (MapFieldSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
