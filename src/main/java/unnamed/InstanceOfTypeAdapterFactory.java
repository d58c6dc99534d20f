/*
 * Gson factory that serves a single adapter for baseType and every subtype of it. create returns
 * null for other types, which in Gson lets the next factory try. Reads are checked against the
 * requested raw type, while writes pass straight through.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class InstanceOfTypeAdapterFactory implements TypeAdapterFactory {
    public final Class<?> baseType;
    public final TypeAdapter<?> typeAdapter;


    public InstanceOfTypeAdapterFactory(Class<?> baseType, TypeAdapter<?> typeAdapter) {
        this.baseType = baseType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> type) {

        final Class<? super T2> type2= type.getRawType();
        if (!baseType.isAssignableFrom(type2)) {
            return null;
        }

        return new TypeAdapter<T2>() {

            @Override public void write(JsonWriter out, T2 value)
                    throws IOException {
                ((TypeAdapter<T2>) typeAdapter).write(out, value);
            }

            @Override public T2 read(JsonReader in)
                    throws IOException {
                T2 result = (T2) typeAdapter.read(in);
                // A null read passes, and any other value must be an instance of the requested
                // type. With baseType Number and Integer requested, a Double read throws "Expected
                // a java.lang.Integer but was java.lang.Double".
                if (result != null && !type2.isInstance(result)) {
                    throw new JsonSyntaxException("Expected a " + type2.getName()
                            + " but was " + result.getClass().getName());
                }
                return result;
            }
        };
    }


    @Override public String toString() {
        return "Factory[typeHierarchy=" + baseType.getName()
                + ",adapter=" + typeAdapter + "]";
    }
}
