/*
 * Builds a PanelConfigParser through MiniProgrammatorBuilder with the application context, Android
 * resources, a settings file and an asset folder under the temporary folder, then reads typed
 * values from it by key. One test writes a settings file with colours, text styles, link lists and
 * panels, some of them malformed. The other test points the parser at a file that is never written
 * and reads the values bundled with the app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The panel settings, read the way CalvazaApplication hands them to AppContext. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PanelSettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The providers always return the given settings file and the assets folder under the
     * temporary root, so image names resolve to absolute paths in that folder.
     */
    private PanelConfigParser build(final File settings) {
        Context context = RuntimeEnvironment.getApplication();
        final File assets = new File(folder.getRoot(), "assets");
        MiniProgrammatorBuilder builder = new MiniProgrammatorBuilder(context);
        builder.setSettingsFileProvider(new Provider<File>() {
            @Override
            public File get() {
                return settings;
            }
        });
        builder.setResources(new AndroidResources(context));
        builder.setSettingsAssetFolderProvider(new Provider<File>() {
            @Override
            public File get() {
                return assets;
            }
        });
        return builder.build();
    }

    @Test
    public void readsTheDownloadedSettings() throws Exception {
        File settings = folder.newFile("settings.json");
        // The list "l" holds entries out of order, one entry without a link and one that is not an
        // object, while panel q has only two geometry numbers.
        Files.write(settings.toPath(), ("{\"c\": \"#80FF0000\", \"s\": \"bold center #00FF00\", \"n\": \"12px\", \"bad\": \"bold nocolour\","
                + "\"l\": [{\"order\": \"2\", \"text.content\": \"B\", \"link\": \"b\"},"
                + " {\"order\": \"1\", \"text.content\": \"A\", \"link\": \"a\", \"image\": \"a.png\", \"separator.activation\": \"1\"},"
                + " {\"text.content\": \"no link\"}, \"not an object\"],"
                + "\"p\": [{\"geometry\": \"0,0,2,1\", \"image\": \"p.png\", \"link\": \"p\", \"panel.position\": \"bottom\"},"
                + " {\"geometry\": \"0,0\", \"image\": \"q.png\", \"link\": \"q\"}]}").getBytes(StandardCharsets.UTF_8));
        PanelConfigParser parser = build(settings);

        // The eight-digit colour keeps its alpha byte, 0x80, so the result is 0x80FF0000.
        assertEquals(Integer.valueOf(0x80FF0000), parser.getColor("c"));
        TextStyle style = parser.getTextStyle("s");
        assertTrue(style.bold);
        assertEquals(TextAlignment.CENTER, style.alignment);
        // The six-digit colour #00FF00 gets a full alpha, giving 0xFF00FF00.
        assertEquals(Integer.valueOf(0xFF00FF00), style.color);

        List<MenuEntry> texts = parser.getTexts("l");
        // The entry without a link and the plain string are left out, and the rest sort by order,
        // so A with order 1 comes before B with order 2.
        assertEquals(2, texts.size());
        assertEquals("A", texts.get(0).content);
        // The image name a.png becomes an absolute path in the asset folder, and
        // separator.activation "1" turns the separator on.
        assertEquals(new File(folder.getRoot(), "assets/a.png").getAbsolutePath(), texts.get(0).imageUrl);
        assertTrue(texts.get(0).includeSeparator);
        assertEquals("B", texts.get(1).content);

        List<PanelEntry> panels = parser.getPanels("p");
        // Panel q with geometry "0,0" is dropped, which leaves p; its geometry 0,0,2,1 gives width
        // 2 and panel.position bottom gives BOTTOM.
        assertEquals(1, panels.size());
        assertEquals(2, panels.get(0).geometry.width);
        assertEquals(PanelPosition.BOTTOM, panels.get(0).position);

        // Absent, unreadable or wrongly typed values give the defaults.
        assertEquals(7, parser.getIntOrDefault("n", 7));
        assertNull(parser.getColor("absent"));
        assertNull(parser.getTextStyle("absent"));
        // "nocolour" is not a colour, so the whole style for "bad" is null rather than a partly
        // filled one.
        assertNull(parser.getTextStyle("bad"));
        // A list read as a string gives null, and a colour string read as a list gives an empty
        // list.
        assertNull(parser.getString("l"));
        assertTrue(parser.getTexts("c").isEmpty());
    }

    @Test
    public void readsTheShippedSettingsBeforeAnyDownload() {
        // The settings file is never written, so the values come from the app's bundled settings:
        // portrait orientation, back.png in the asset folder and three onsite menu entries.
        PanelConfigParser parser = build(new File(folder.getRoot(), "settings.json"));

        assertEquals("portrait", parser.getString("template.app.common.orientation"));
        assertEquals(new File(folder.getRoot(), "assets/back.png").getAbsolutePath(),
                parser.getImageUrl("template.mobile2.reader.header.button.left.image"));
        assertEquals(3, parser.getTexts("template.rmngp.menu.screen.onsite.entries").size());
    }
}
