/*
 * Holds two map-field schemas. The first is built by reflection from the full protobuf runtime and
 * is null when that class can't be loaded; the second is always the lite one.
 */
package unnamed;

public final class MapFieldSchemas {
  public static final MapFieldSchema a;
  public static final MapFieldSchema b;

  static {
    MapFieldSchema schema = null;
    try {
      schema = (MapFieldSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // The full runtime is not available
    }
    a = schema;
    b = new MapFieldSchemaLite();
  }
}
