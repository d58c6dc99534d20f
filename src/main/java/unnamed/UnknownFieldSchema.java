/*
 * Abstract hooks for field data of type T, with builder type B. Through them the data is stored on
 * a message, merged from two sources, written through two writer methods and made immutable.
 * Subclasses choose the representation.
 */
package unnamed;

import java.io.IOException;

public abstract class UnknownFieldSchema<T, B> {

  public abstract void setToMessage(Object message, T fields);

  public abstract T h(Object message);

  public abstract T merge(T destination, T source);

  public abstract void a(T fields, Writer writer) throws IOException;

  public abstract void c(T fields, Writer writer) throws IOException;

  public abstract void makeImmutable(Object message);

  public abstract int b(T message);

  public abstract int g(T message);
}
