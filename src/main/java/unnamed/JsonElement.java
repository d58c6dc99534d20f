package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
  /**
   * Writes this element as lenient JSON text.
   */
  @Override
  public String toString() {
    try {
      StringWriter stringWriter = new StringWriter();
      JsonWriter jsonWriter = new JsonWriter(stringWriter);
      // Written leniently so that toString does not apply strict-mode rules to this element.
      jsonWriter.lenient = true;
      TypeAdapters.JSON_ELEMENT.write(jsonWriter, this);
      return stringWriter.toString();
    } catch (IOException e) {
      // A StringWriter never throws IOException, so reaching this means a broken invariant.
      throw new AssertionError(e);
    }
  }

  /**
   * Base accessors reject every element, and subtypes override the ones that apply. The message
   * carries only the runtime class name.
   */
  public String getAsString() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  public double getAsDouble() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  public float getAsFloat() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  public int getAsInt() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  /**
   * convenience method to get this element as a {@link JsonObject}. If the element is of some other
   * type, a {@link IllegalStateException} will result.
   *
   * @return get this element as a {@link JsonObject}.
   */
  public JsonObject getAsJsonObject() {
    if (this instanceof JsonObject) {
      return (JsonObject) this;
    }
    // The message embeds this element's JSON text through toString.
    throw new IllegalStateException("Not a JSON Object: " + this);
  }

  /**
   * convenience method to get this element as a {@link JsonArray2}. If the element is of some other
   * type, a {@link IllegalStateException} will result.
   *
   * @return get this element as a {@link JsonArray2}.
   */
  public JsonArray2 getAsJsonArray() {
    if (this instanceof JsonArray2) {
      return (JsonArray2) this;
    }
    throw new IllegalStateException("Not a JSON Array: " + this);
  }

  /**
   * convenience method to get this element as a {@link JsonPrimitive}. If the element is of some
   * other type, a {@link IllegalStateException} will result.
   *
   * @return get this element as a {@link JsonPrimitive}.
   */
  public JsonPrimitive getAsJsonPrimitive() {
    if (this instanceof JsonPrimitive) {
      return (JsonPrimitive) this;
    }
    throw new IllegalStateException("Not a JSON Primitive: " + this);
  }
}
