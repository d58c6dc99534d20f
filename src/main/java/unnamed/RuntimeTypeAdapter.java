package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads with the declared-type delegate; on write it may switch to the adapter for the value's
 * runtime class.
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
	public final Gson gson;
	public final TypeAdapter<T> delegate;
	public final Type type;

	public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type type) {
		this.gson = gson;
		this.delegate = delegate;
		this.type = type;
	}

	@Override
	public T read(JsonReader in) throws IOException {
		return delegate.read(in);
	}

	@Override
	public void write(JsonWriter out, T value) throws IOException {
		// Order of preference for choosing type adapters
		// First preference: a type adapter registered for the runtime type
		// Second preference: a type adapter registered for the declared type
		// Third preference: reflective type adapter for the runtime type (delegate)
		// Fourth preference: reflective type adapter for the declared type

		TypeAdapter<T> chosen = delegate;
		// Use the runtime type when it is more specific than the declared one
		Type runtimeType = type;
		// A null value keeps the declared type. Only Object, type variables and plain classes are
		// widened; parameterized and array types keep the delegate.
		if (value != null
				&& (runtimeType == Object.class || runtimeType instanceof TypeVariable<?> || runtimeType instanceof Class<?>)) {
			runtimeType = value.getClass();
		}
		if (runtimeType != type) {
			TypeAdapter<T> runtimeTypeAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(runtimeType));
			// A reflective runtime adapter is chosen only when the declared delegate is reflective
			// too, so a custom declared adapter wins over it.
			if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)
					// The user registered a type adapter for the runtime type, so we will use that
					|| (delegate instanceof ReflectiveTypeAdapterFactory.Adapter)
					// The user registered a type adapter for Base class, so we prefer it over the
					// reflective type adapter for the runtime type
					) {
				chosen = runtimeTypeAdapter;
			}
		}
		chosen.write(out, value);
	}
}
