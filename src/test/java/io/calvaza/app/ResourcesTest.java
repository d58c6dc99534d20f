/*
 * Runs under a plain Application, so the app's own start-up never runs. The test maps pinned
 * resource ids back to their entry names through the SDK module's R class.
 */
package io.calvaza.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt links keep the numbers that the code uses as literals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void pinnedNumbersNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("app_name", context.getResources().getResourceEntryName(com.evvivo.native_android_sdk.R.string.app_name));
        assertEquals("ic_launcher", context.getResources().getResourceEntryName(com.evvivo.native_android_sdk.R.mipmap.ic_launcher));
        // The app's own R must give app_name the same id as the SDK module's R.
        assertEquals(R.string.app_name, com.evvivo.native_android_sdk.R.string.app_name);
    }
}
