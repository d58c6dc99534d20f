/*
 * Loads the asset list from a definition file and makes each file url absolute. load parses the
 * JSON with Gson through the FileSystemAccess reader. It then asks the ManifestExtractor for the
 * definition's own address and rewrites each asset's default and main file url against it, in
 * place.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Reads the asset definition, {"assets": [{"assetId", "defaultFile", "mainFile"}]} where each file
 * is {"url", "md5"}. A relative file url is resolved against the definition's own address from the
 * manifest.
 */
public class AssetDefinitionLoader {

    public final ManifestExtractor manifestExtractor;
    public final FileSystemAccess fileSystemAccess;

    public AssetDefinitionLoader(ManifestExtractor manifestExtractor, FileSystemAccess fileSystemAccess) {
        this.manifestExtractor = manifestExtractor;
        this.fileSystemAccess = fileSystemAccess;
    }

    public List<Asset> load(File file) throws IOException {
        Definition definition;
        try (Reader reader = fileSystemAccess.reader(file)) {
            definition = new Gson().fromJson(reader, Definition.class);
        }
        // An empty file, for which Gson returns null, or one with no assets key gives an empty
        // list rather than null.
        List<Asset> assets = definition == null || definition.assets == null ? new ArrayList<Asset>() : definition.assets;
        String definitionUrl = manifestExtractor.assetsDefinitionUrl();
        // With no manifest address, or one HttpUrl.parse rejects, base is null and every url stays
        // as written.
        HttpUrl base = definitionUrl == null ? null : HttpUrl.parse(definitionUrl);
        for (Asset asset : assets) {
            resolve(base, asset.defaultFile);
            resolve(base, asset.mainFile);
        }
        return assets;
    }

    private static void resolve(HttpUrl base, AssetFileInfo file) {
        if (base != null && file != null && file.url != null) {
            HttpUrl url = base.resolve(file.url);
            if (url != null) {
                file.url = url.toString();
            }
        }
    }

    public static class Definition {
        public List<Asset> assets;
    }
}
