/*
 * Turns an image scope and asset reference into a file and a name. keyResolver resolves a Cache
 * whose fileName is placed under the directory from cacheDirProvider, and resolveFileName passes
 * that file to nameConverter.
 */
package unnamed;

import java.io.File;

/** 파일명 해석기 */
public class FileNameResolver {

	public final Provider<File> dirProvider;
	public final Provider<File> cacheDirProvider;
	public final Converter<File, String> nameConverter;
	public final Serializer keyResolver;

	public FileNameResolver(Provider<File> dirProvider, Provider<File> cacheDirProvider, Converter<File, String> nameConverter, Serializer keyResolver) {
		this.dirProvider = dirProvider;
		this.cacheDirProvider = cacheDirProvider;
		this.nameConverter = nameConverter;
		this.keyResolver = keyResolver;
	}

	public File resolveFile(ImageScope scope, AssetReference reference) {
		// The directory is fetched from the provider on each call rather than once at
		// construction.
		File provider = cacheDirProvider.get();
		Cache cache = keyResolver.resolve(scope, reference);
		String uri = cache.fileName;
		return new File(provider, uri);
	}

	public String resolveFileName(ImageScope scope, AssetReference reference) {
		File file = resolveFile(scope, reference);
		return nameConverter.convert(file);
	}
	
}
