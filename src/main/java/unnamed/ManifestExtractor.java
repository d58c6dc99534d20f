package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads the content server's addresses from the manifest file: baseUrl (the tours API),
 * settingsUrl, toursqlUrl and assetsDefinitionUrl. A downloaded manifest that waits in the temp
 * file is read before the live one. A system property calvaza.manifest.KEY (for example
 * calvaza.manifest.settingsUrl) takes the place of the manifest's value, so a run can point the
 * app at another server.
 */
public class ManifestExtractor {

    public final Provider<File> manifestProvider;
    public final Provider<File> manifestTempFileProvider;
    public JsonObject manifest = new JsonObject();

    public ManifestExtractor(Provider<File> manifestProvider) {
        this.manifestProvider = manifestProvider;
        this.manifestTempFileProvider = ProviderFactory.tempFileProvider(manifestProvider);
        refresh();
    }

    /**
     * Reads the manifest again. With no manifest file yet, every value is null.
     */
    public synchronized void refresh() {
        File file = manifestTempFileProvider.get();
        if (!file.exists()) {
            file = manifestProvider.get();
        }
        if (!file.exists()) {
            manifest = new JsonObject();
            return;
        }
        try (Reader reader = new FileSystemAccess().reader(file)) {
            manifest = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Unreadable manifest " + file, e);
        }
    }

    public synchronized String value(String key) {
        String override = System.getProperty("calvaza.manifest." + key);
        if (override != null) {
            return override;
        }
        JsonElement value = manifest.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public String baseUrl() {
        return value("baseUrl");
    }

    public String settingsUrl() {
        return value("settingsUrl");
    }

    public String toursqlUrl() {
        return value("toursqlUrl");
    }

    public String assetsDefinitionUrl() {
        return value("assetsDefinitionUrl");
    }
}
