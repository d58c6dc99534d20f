package unnamed;

public final class ExactTypeAdapterFactory implements la1 {

	public final Class type;
	public final ka1 adapter;

	public ExactTypeAdapterFactory(Class type, ka1 adapter) {
		this.type = type;
		this.adapter = adapter;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> ka1<T> a(v91 gson, mc1<T> typeToken) {
		// Compared by identity, so subclasses of type are not matched; null means this factory
		// declines.
		return typeToken.a == type ? adapter : null;
	}

	@Override
	public String toString() {
		return "Factory[type=" + type.getName() + "," + "adapter=" + adapter + "]";
	}
}
