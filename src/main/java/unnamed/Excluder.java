package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Skips whole classes: anonymous and local classes always, and any class an exclusion strategy
 * rejects for the direction in question.
 */
public final class Excluder implements TypeAdapterFactory, Cloneable {
	/**
	 * Shared instance with both strategy lists empty.
	 */
	public static final Excluder f = new Excluder();

	public List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
	public List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();

	/**
	 * Shallow copy: the clone shares the strategy lists with the original.
	 */
	@Override public Object clone() throws CloneNotSupportedException {
		try {
			return (Excluder) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
		Class<? super T> rawType = type.getRawType();

		// Anonymous and local classes are skipped in both directions, whatever the strategies say.
		final boolean excludeClass = isAnonymousOrLocal(rawType);
		final boolean skipSerialize = excludeClass || b(rawType, true);
		final boolean skipDeserialize = excludeClass || b(rawType, false);

		// Null means this factory does not handle the type, so no wrapper is made.
		if (!skipSerialize && !skipDeserialize) {
			return null;
		}

		return new TypeAdapter<T>() {
			/** Created lazily on first use. */
			public TypeAdapter<T> delegate;

			@Override
			public T read(JsonReader in) throws IOException {
				// A skipped class never reaches the delegate and always reads as null.
				if (skipDeserialize) {
					in.skipValue();
					return null;
				}
				// Looked up once and cached, passing this factory so the lookup resolves past it.
				// Read and write share the cache; it is not synchronized, so two threads may both
				// look it up.
				TypeAdapter<T> delegate = this.delegate;
				if (delegate == null) {
                    this.delegate = delegate = gson.getDelegateAdapter(
                            Excluder.this, type);

				}
				return delegate.read(in);
			}

			@Override
			public void write(JsonWriter out, T value) throws IOException {
				// A skipped class never reaches the delegate on write.
				if (skipSerialize) {
					out.nullValue();
					return;
				}
                TypeAdapter<T> delegate = this.delegate;
                if (delegate == null) {
                    this.delegate = delegate = gson.getDelegateAdapter(
                            Excluder.this, type);

                }
				delegate.write(out, value);
			}
		};
	}

	/**
	 * True if any strategy for the given direction skips the class; with the default empty lists
	 * it is false.
	 */
	public final boolean b(Class<?> clazz, boolean serialize) {
        List<ExclusionStrategy> list = serialize ? serializationStrategies : deserializationStrategies;
		for (ExclusionStrategy exclusionStrategy : list) {
			if (exclusionStrategy.shouldSkipClass(clazz)) {
				return true;
			}
		}

		return false;
	}

    /**
     * Returns {@code true} if this class is an internal class.
     *
     * <p>
     * The Java Language Specification permits inner classes to be of 3 kinds:
     * <ul>
     * <li>Named classes: this includes what we normally call "normal inner
     * classes". A named class that is static (explicitly or implicitly) is also
     * called a "nested class". A named class that is not static (explicitly or
     * implicitly) is called an "inner class".</li>
     * <li>{@link Class#isLocalClass() Local classes}: this includes
     * classes defined in the body of a method. They can also be either named or
     * anonymous.</li>
     * <li>{@link Class#isAnonymousClass() Anonymous classes}</li>
     * </ul>
     * As you can see, a "normal inner class" is the same as a non-static named
     * class. Unfortunately, the terminology used in the API of {@link Class}
     * is different. There is no method to detect normal inner classes directly. So
     * instead, we have to detect them with
     * {@code isMemberClass() && !isStatic()}.
     *
     * <p>
     * This method tells whether a class is an internal class which, as we
     * see above, can only be a named local class or an anonymous class.
     * Note: all non-static named classes are also called "normal inner classes"
     * or "inner classes". In this method we are going to be using that
     * terminology, and so when we mention "inner class" we are speaking about
     * local and anonymous classes.
     *
     * @param clazz the {@link Class} to check
     * @return {@code true} if the specified class is a local or anonymous class that is not an enum.
     */
    public final boolean isAnonymousOrLocal(Class<?> clazz) {
        // Enums are excluded because an enum constant with a body is itself an anonymous class.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }
}
