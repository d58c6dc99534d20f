/*
 * Profile screen that shows the user's avatar above a tabbed pager, with the current tab kept in
 * the intent's TYPE extra. onCreate loads the avatar, wires the pager to the tabs, selects the tab
 * named by the extra and registers profileChangedReceiver. As the user swipes, onPageSelected
 * writes the extra back. Tapping the avatar edit control starts CaptureActivity. onActivityResult
 * then stores the returned path in profileStore and broadcasts a profile-changed action, and the
 * receiver reloads the avatar from that store. onDestroy unregisters the receiver that onCreate
 * registered.
 */
package io.calvaza.app.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;
import io.calvaza.app.views.profile.pager.ProfilePager;

import java.util.Objects;

import unnamed.AboutPagerAdapter;
import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.EventBuilder;
import unnamed.EventContext;
import unnamed.EventKeys;
import unnamed.EventSender;
import unnamed.HeaderConfig;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.PanelConfigParser;
import unnamed.ProfileAccessor;
import unnamed.AnalyticsTracker;

public class ProfileActivity extends NavigationActivity implements ViewPager.OnPageChangeListener {

    public static final int                    DEFAULT_INDEX   = 0;
    /**
     * Request code shared by onEditAvatarClick and onActivityResult; results with any other code
     * go to the superclass.
     */
    private static final int                   CAMERA_REQUEST  = 7;
    public final         ProfileAccessor       profileStore    = ComponentHolder.getProfileAccessor();
    /**
     * Assigned in onCreate before loadAvatar runs and before the receiver is registered, since
     * both read it.
     */
    public               UrlImageView          avatarImage;

    /*
     * Reloads the avatar when the profile changes.
     */
    public final BroadcastReceiver profileChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Triggered by the broadcast from onActivityResult, so the new path saved in
            // profileStore is shown without reopening the screen.
            loadAvatar();
        }
    };

    @Override
    public MenuController createLayoutConfig() {

        // Header values are configuration keys rather than literal colors or text; the built
        // config is wrapped in this screen's MenuController.
        final HeaderConfig.Builder builder = new HeaderConfig.Builder();

        builder.setBackgroundColor("template.mobile2.profile.screen.header.background.color");

        builder.setLeftButton(
            "template.mobile2.profile.screen.header.button.left.type",
            "template.mobile2.profile.screen.header.button.left.image"
        );

        builder.setTitle("template.mobile2.profile.screen.header.title.text.content");
        builder.setTitleStyle("template.mobile2.profile.screen.header.title.text.style");

        final HeaderConfig headerConfig = builder.build();

        return new MenuController(headerConfig);
    }

    public final void loadAvatar() {
        // Reads the store on every call, so it picks up the latest setAvatarPath.
        String imageUrl = profileStore.getAvatarPath();

        // With no stored path, an analytics event is sent and the configured default avatar image
        // is used instead. Either way, the path goes through CommonUtils.toFileUrl before display.
        if (imageUrl == null) {
            final EventContext eventContext = new EventContext();
            final EventSender sender = AnalyticsTracker.getEventSender();
            final EventBuilder event = new EventBuilder(eventContext.attributes);
            event.put(EventKeys.URL_PATH, null);
            event.put(EventKeys.EVENT_CATEGORY, "Profile");
            event.put(EventKeys.EVENT_ACTION, "Photo prise");
            event.put(EventKeys.EVENT_NAME, null);
            sender.send(event);
            imageUrl = ((PanelConfigParser) AppContext.config).getImageUrl("template.mobile2.profile.screen.avatar.image");
        }

        avatarImage.setImageUrl(CommonUtils.toFileUrl(imageUrl));
    }

    @Override
    public void onPageScrollStateChanged(final int arg0) {
        // nothing to do here
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
        // nothing to do here
    }

    @Override
    public void onPageSelected(final int index) {
        /*
         * Stores the type of the selected tab in the intent extras.
         */
        final Intent intent = getIntent();

        // Index 1 writes bookmark, 2 writes note, and 0 or any other index writes an empty string.
        // This is the reverse of the lookup in onCreate, so the extra names the tab last selected.
        switch (index) {
            case 1:
                intent.putExtra("fr.rmngp.app.intent.extra.TYPE", "bookmark");
                break;
            case 2:
                intent.putExtra("fr.rmngp.app.intent.extra.TYPE", "note");
                break;
            default:
                intent.putExtra("fr.rmngp.app.intent.extra.TYPE", "");
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        if (requestCode == CAMERA_REQUEST) {
            // Guards a null result intent. The path is stored only when the result is RESULT_OK
            // and a URI came back; otherwise the avatar stays unchanged.
            final Uri imageUri = data != null ? data.getData() : null;

            if (resultCode == Activity.RESULT_OK && imageUri != null) {
                profileStore.setAvatarPath(imageUri.getPath());
                // setPackage limits delivery to this app; profileChangedReceiver picks it up and
                // calls loadAvatar.
                sendBroadcast(new Intent("io.calvaza.app.rmngp.ACTION_PROFILE_CHANGED").setPackage(getPackageName()));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_mobile2_profile_screen);

        avatarImage = (UrlImageView) findViewById(R.id.profile_avatar_icon);
        loadAvatar();

        trackPageView("PROFILE", "Page de profile", null);

        final ProfilePager pager = (ProfilePager) findViewById(R.id.profile_pager_fragment);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);

        final FragmentManager screenFactory = getSupportFragmentManager();

        Objects.requireNonNull(pager);
        pager.setAdapter(new AboutPagerAdapter(screenFactory));
        pager.addOnPageChangeListener(this);

        final String type = getIntent().getStringExtra("fr.rmngp.app.intent.extra.TYPE");
        // Comparison ignores case: a TYPE of NOTE selects tab 2 and bookmark selects tab 1, while
        // null or any other value selects DEFAULT_INDEX.
        final int currentIndex = "note".equalsIgnoreCase(type) ? 2 : "bookmark".equalsIgnoreCase(type) ? 1 : DEFAULT_INDEX;

        // Passing false jumps to the tab without a scroll animation.
        pager.setCurrentItem(currentIndex, false);

        // Registered after avatarImage is set, because the receiver calls loadAvatar.
        registerReceiver(profileChangedReceiver, new IntentFilter("io.calvaza.app.rmngp.ACTION_PROFILE_CHANGED"));

    }

    @Override
    public void onDestroy() {
        /*
         * remove receiver
         */
        super.onDestroy();

        // Pairs with the registerReceiver in onCreate.
        unregisterReceiver(profileChangedReceiver);
    }

    public void onEditAvatarClick(final View view) {
        startActivityForResult(new Intent(ProfileActivity.this, CaptureActivity.class), CAMERA_REQUEST);
    }

}
