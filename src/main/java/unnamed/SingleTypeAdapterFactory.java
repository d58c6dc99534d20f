/*
 * Gson factory that returns one fixed adapter for two raw classes. It returns null for every other
 * type, so Gson goes on to its remaining factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Adapts values whose raw type is exactly one of two given types.
 */
public final class SingleTypeAdapterFactory implements TypeAdapterFactory {

	public final Class exactType;
	public final Class hierarchyType;
	public final TypeAdapter typeAdapter;

	public SingleTypeAdapterFactory(Class exactType, Class hierarchyType, TypeAdapter typeAdapter) {
		this.exactType = exactType;
		this.hierarchyType = hierarchyType;
		this.typeAdapter = typeAdapter;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		Class<? super T> rawType = type.getRawType();
		// The check compares by identity, so subclasses never match: with exactType Integer, a
		// request for Number gets null.
		return rawType == exactType || rawType == hierarchyType ? typeAdapter : null;
	}

	@Override
	public String toString() {
		// Both classes are dereferenced here, so either one being null makes toString throw.
		return "Factory[type=" + exactType.getName() + "+" + hierarchyType.getName() + ",adapter=" + typeAdapter + "]";
	}
}
