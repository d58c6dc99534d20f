package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Collects what the app's panel settings need and reads them into a PanelConfigParser (see
 * AppContext.setMiniProgrammator).
 */
public class MiniProgrammatorBuilder {

    /**
     * The settings that ship with the app, the same file the content updater copies out of the
     * assets.
     */
    public static final String SETTINGS_ASSET = "calvaza-ui/settings.json";

    public final Context context;
    public Codec<String> stringEncoder;
    public Provider<File> settingsFileProvider;
    public AndroidResources resources;
    public Provider<File> settingsAssetFolderProvider;

    public MiniProgrammatorBuilder(Context context) {
        this.context = context;
    }

    public MiniProgrammatorBuilder setStringEncoder(Codec<String> stringEncoder) {
        this.stringEncoder = stringEncoder;
        return this;
    }

    public MiniProgrammatorBuilder setSettingsFileProvider(Provider<File> settingsFileProvider) {
        this.settingsFileProvider = settingsFileProvider;
        return this;
    }

    public MiniProgrammatorBuilder setResources(AndroidResources resources) {
        this.resources = resources;
        return this;
    }

    public MiniProgrammatorBuilder setSettingsAssetFolderProvider(Provider<File> settingsAssetFolderProvider) {
        this.settingsAssetFolderProvider = settingsAssetFolderProvider;
        return this;
    }

    /**
     * Reads the settings file and returns the parser over it. Image names resolve against the
     * settings asset folder.
     */
    public PanelConfigParser build() {
        Converter<String, Integer> colorConverter = new ColorConverter();
        MessageLogger logger = new MessageLogger() {
            @Override
            public void log(String message) {
                Log.w("MiniProgrammator", message);
            }
        };
        Converter<String, Typeface> systemTypefaces = new Converter<String, Typeface>() {
            @Override
            public Typeface convert(String family) {
                return Strings.isEmpty(family) ? null : Typeface.create(family, Typeface.NORMAL);
            }
        };
        return new PanelConfigParser(new JsonPathQuery(readSettings()), colorConverter,
                new PanelGeometryConverter(), new TextStyleConverter(colorConverter, logger),
                new SettingsImageConverter(settingsAssetFolderProvider),
                new TypefaceConverter(context.getAssets(), systemTypefaces));
    }

    /**
     * The downloaded settings file; while it does not exist yet (no content downloaded), the
     * settings that ship in the assets.
     */
    public final JsonObject readSettings() {
        File file = settingsFileProvider.get();
        try (InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(SETTINGS_ASSET);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the settings " + file, e);
        }
    }
}
