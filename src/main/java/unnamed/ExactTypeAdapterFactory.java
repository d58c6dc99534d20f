/*
 * Gson factory that supplies one fixed adapter only for the exact raw type given; every other type
 * gets null, so Gson tries other factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class ExactTypeAdapterFactory implements TypeAdapterFactory {

	public final Class type;
	public final TypeAdapter adapter;

	public ExactTypeAdapterFactory(Class type, TypeAdapter adapter) {
		this.type = type;
		this.adapter = adapter;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
		// Subclasses of type do not match, while generic variants of it do, because only raw types
		// are compared.
		return typeToken.getRawType() == type ? adapter : null;
	}

	@Override
	public String toString() {
		return "Factory[type=" + type.getName() + "," + "adapter=" + adapter + "]";
	}
}
