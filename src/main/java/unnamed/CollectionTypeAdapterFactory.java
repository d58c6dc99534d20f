/*
 * Gson factory that handles any type assignable to Collection. create works out the element type,
 * asks the Gson instance for that element's adapter and gets an object constructor for the
 * requested collection type. CollectionAdapter reads a JSON array into a freshly constructed
 * collection, one element at a time, and writes a collection back as a JSON array, sending every
 * element through the wrapped element adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

/**
 * Adapt a homogeneous collection of objects.
 */
public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
  public final ConstructorConstructor constructorConstructor;

  public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Type type = typeToken.getType();

    Class<? super T> rawType = typeToken.getRawType();
    // Returning null is Gson's signal that this factory does not handle the type, so Gson moves on
    // to other factories.
    if (!Collection.class.isAssignableFrom(rawType)) {
      return null;
    }

    // Resolves the element type against the raw type and re-expresses it as Collection<E>; for
    // example, ArrayList<String> gives Collection<String>.
    Type collectionType = $Gson$Types.newParameterizedTypeWithOwner(null, Collection.class, $Gson$Types.getCollectionElementType(type, rawType));
    if (collectionType instanceof WildcardType) {
      collectionType = ((WildcardType) collectionType).getUpperBounds()[0];
    }

    // The element is the single type argument of Collection<E>; a result that is not parameterized
    // falls back to Object.
    Type elementType;
    if (collectionType instanceof ParameterizedType) {
      elementType = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
    } else {
      elementType = Object.class;
    }

    TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(elementType));
    // The constructor is looked up for the requested type rather than for Collection, so read
    // returns an instance matching what the caller asked for.
    ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
    @SuppressWarnings({"unchecked", "rawtypes"}) // create() doesn't define a type parameter
    TypeAdapter<T> result = new CollectionAdapter(gson, elementType, typeAdapter, constructor);
    return result;
  }

  public static final class CollectionAdapter<E> extends TypeAdapter<Collection<E>> {
    public final TypeAdapter<E> elementTypeAdapter;
    public final ObjectConstructor<? extends Collection<E>> constructor;

    public CollectionAdapter(Gson context, Type elementType,
        TypeAdapter<E> elementTypeAdapter,
        ObjectConstructor<? extends Collection<E>> constructor) {
      this.elementTypeAdapter =
          new RuntimeTypeAdapter<>(context, elementTypeAdapter, elementType);
      this.constructor = constructor;
    }

    @Override
    public Collection<E> read(JsonReader in) throws IOException {
      // A JSON null is consumed and returns null, not an empty collection; consuming it keeps the
      // reader positioned for the next value.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      // Each read creates a new collection and adds elements in array order, including any null
      // the element adapter returns.
      Collection<E> collection = constructor.construct();
      in.beginArray();
      while (in.hasNext()) {
        E instance = elementTypeAdapter.read(in);
        collection.add(instance);
      }
      in.endArray();
      return collection;
    }

    @Override public void write(JsonWriter out, Collection<E> collection) throws IOException {
      // A null collection is written as JSON null, matching how read treats a null token.
      if (collection == null) {
        out.nullValue();
        return;
      }

      out.beginArray();
      for (E element : collection) {
        elementTypeAdapter.write(out, element);
      }
      out.endArray();
    }
  }
}
