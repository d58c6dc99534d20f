package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import io.calvaza.android.kiosk.activities.DefaultKioskActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Single;

/** The content update and the kiosk, set up as CalvazaApplication.onCreate does, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KioskNetworkTest {

    private final Map<String, byte[]> served = new HashMap<>();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.application = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = served.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void serve(String path, String body) {
        served.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void updaterFetchesContentAndKioskHandsOnDownloads() throws Exception {
        serve("/manifest.json", "{\"baseUrl\":\"" + base + "/api\",\"settingsUrl\":\"" + base + "/settings.json\","
                + "\"toursqlUrl\":\"" + base + "/toursql.sqlite\",\"assetsDefinitionUrl\":\"" + base + "/defs/assets.json\"}");
        serve("/defs/assets.json", "{\"assets\":[{\"assetId\":\"img:logo\",\"mainFile\":{\"url\":\"logo.png\",\"md5\":\"" + md5("PNG") + "\"}}]}");
        serve("/settings.json", "{\"header\":{\"image\":\"wzasset://img:logo\"}}");
        serve("/toursql.sqlite", "SQL");
        serve("/defs/logo.png", "PNG");
        serve("/kiosk.apk", "APK");

        CalvazaUpdater.initialize(new ContentUpdater.UpdaterConfig(RuntimeEnvironment.getApplication())
                .withBaseFolderProvider(new RelativeFromExternalFilesDir())
                .withSettingsUpdate().withToursqlUpdate().withAssetDefinitionUpdate()
                .withManifestUpdate(ProviderFactory.directProvider(base + "/manifest.json")));
        List<LoadStage> stages = CalvazaUpdater.getUpdater().toList().toBlocking().single();

        assertEquals(Arrays.asList(LoadStage.INIT_MANIFEST, LoadStage.INIT_TOURSQL, LoadStage.INIT_ASSET_DEFINITION,
                LoadStage.INIT_SETTINGS, LoadStage.MANIFEST, LoadStage.TOURSQL, LoadStage.ASSET_DEFINITION,
                LoadStage.SETTINGS, LoadStage.SETTINGS_ASSETS), stages);
        assertEquals(base + "/api", CalvazaUpdater.getManifestExtractor().baseUrl());
        assertArrayEquals(served.get("/settings.json"), Files.readAllBytes(CalvazaUpdater.getSettingsFileProvider().get().toPath()));
        assertArrayEquals(served.get("/toursql.sqlite"), Files.readAllBytes(CalvazaUpdater.getToursqlFileProvider().get().toPath()));
        File logo = new File(CalvazaUpdater.getSettingsAssetFolderProvider().get(), "img-logo");
        assertArrayEquals(served.get("/defs/logo.png"), Files.readAllBytes(logo.toPath()));
        assertFalse(ProviderFactory.tempFileProvider(CalvazaUpdater.getManifestFileProvider()).get().exists());

        final boolean[] started = new boolean[1];
        DownloadRequester requester = new OkHttpDownloadRequester(new OkHttpClient(), url -> new File(
                RuntimeEnvironment.getApplication().getExternalFilesDir(null), "kiosk.apk"));
        Kiosk kiosk = Kiosk.builder(RuntimeEnvironment.getApplication())
                .setLocked(false)
                .setActivityClass(DefaultKioskActivity.class)
                .setListener(new Listener() {
                    @Override public void onStart() { started[0] = true; }
                    @Override public void onStop() { }
                })
                .setMetadata(Single.just(new KioskMetadata()))
                .setDownloadRequester(requester)
                .setAutoStart(true)
                .apply();
        assertTrue(started[0]);
        Robolectric.buildActivity(DefaultKioskActivity.class).setup();
        assertFalse(kiosk.lockController.locked);

        final File[] apk = new File[1];
        UpdateController.downloader.download(base + "/kiosk.apk").subscribe(file -> apk[0] = file);
        for (int i = 0; i < 500 && apk[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(served.get("/kiosk.apk"), Files.readAllBytes(apk[0].toPath()));
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
