package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import io.calvaza.app.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ComponentHolder;

/** The profile's pager opens the tab the TYPE extra names and writes the selected tab back; the
 * capture's result becomes the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static final String TYPE = "fr.rmngp.app.intent.extra.TYPE";

    private static ProfileActivity open(String type) {
        Intent intent = new Intent().putExtra(TYPE, type);
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheNamedTabAndStoresTheSelectedOne() {
        ProfileActivity activity = open("NOTE");
        ViewPager pager = activity.findViewById(R.id.profile_pager_fragment);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(1);
        assertEquals("bookmark", activity.getIntent().getStringExtra(TYPE));
        pager.setCurrentItem(0);
        assertEquals("", activity.getIntent().getStringExtra(TYPE));

        assertEquals(1, ((ViewPager) open("bookmark").findViewById(R.id.profile_pager_fragment)).getCurrentItem());
        assertEquals(0, ((ViewPager) open("other").findViewById(R.id.profile_pager_fragment)).getCurrentItem());
    }

    @Test
    public void editAvatarStartsTheCaptureAndKeepsOnlyAnAcceptedPicture() throws Exception {
        ProfileActivity activity = open(null);
        activity.onEditAvatarClick(null);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());

        File picture = new File(activity.getFilesDir(), "avatar.jpg");
        picture.createNewFile();
        activity.onActivityResult(7, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(picture)));
        assertNull(ComponentHolder.getProfileAccessor().getAvatarPath());
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertNull(ComponentHolder.getProfileAccessor().getAvatarPath());
        activity.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(picture.getPath(), ComponentHolder.getProfileAccessor().getAvatarPath());
    }

    @Test
    public void destroyUnregistersTheProfileReceiver() {
        ActivityController<ProfileActivity> controller =
                Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup();
        controller.destroy();
        assertEquals(0, shadowOf(controller.get().getApplication()).getReceiversForIntent(
                new Intent("io.calvaza.app.rmngp.ACTION_PROFILE_CHANGED")).size());
    }
}
