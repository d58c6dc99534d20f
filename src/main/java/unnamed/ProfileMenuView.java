package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.calvaza.app.activities.LoginActivity;
import io.calvaza.app.activities.ProfileActivity;
import io.calvaza.app.views.images.UrlImageView;

/**
 * Custom view that renders the menu item to the profile or login option
 */
public class ProfileMenuView extends FrameLayout implements View.OnClickListener {

    // settings for current profile
    public final ProfileState profileSettings;
    // user name and avatar of the current profile
    public final ProfileAccessor strings;

    // listen to changes in the profile or login screen
    public final BroadcastReceiver profileChangeReceiver = new BroadcastReceiver() {
        // Every profile-change broadcast rebuilds the whole item from scratch.
        @Override
        public void onReceive(Context context, Intent intent) {
            bindProfile();
        }
    };

    public ProfileMenuView(Context context) {
        super(context, null, 0);

        this.profileSettings = new ProfileState(ComponentHolder.getProfileAccessor());
        this.strings = ComponentHolder.getProfileAccessor();

        setOnClickListener(this);
        // Binds once during construction, so the item is filled before any broadcast arrives.
        bindProfile();
    }

    // builds the ui for the profile
    public final void bindProfile() {
        // Each bind inflates a fresh layout into this view, so the previous one must be cleared
        // first.
        removeAllViews();

        final boolean isLoggedIn = profileSettings.profile.getAvatarPath() != null
                || Strings.isNotBlank(profileSettings.profile.getFirstName())
                || Strings.isNotBlank(profileSettings.profile.getLastName())
                || Strings.isNotBlank(profileSettings.profile.getEmail());

        int layoutId = isLoggedIn ? R.layout.list_item_profile_user : R.layout.list_item_profile_anonymous;
        LayoutInflater.from(getContext()).inflate(layoutId, this);

        // Only the user layout's views are filled here. The anonymous layout is shown exactly as
        // inflated.
        if(isLoggedIn) {
            UrlImageView avatarImage = (UrlImageView) findViewById(R.id.profile_avatar);
            TextView usernameLabel = (TextView) findViewById(R.id.profile_username);
            usernameLabel.setText(strings.getFullName());

            String imageUrl = strings.getAvatarPath();

            // When the profile has no avatar, the configured default avatar image is used instead.
            // Either value passes through CommonUtils.toFileUrl.
            avatarImage.setImageUrl(CommonUtils.toFileUrl(imageUrl == null
                    ? ((PanelConfigParser) AppContext.config).getImageUrl("template.rmngp.menu.screen.user.profiled.avatar.image")
                    : imageUrl));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration stays paired with the unregister on detach. Unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        getContext().registerReceiver(profileChangeReceiver, new IntentFilter("io.calvaza.app.rmngp.ACTION_PROFILE_CHANGED"));
    }

    @Override
    public void onClick(View v) {
        // A tap anywhere on the item opens ProfileActivity once the visitor is signed in, and the
        // login screen before, in both layouts.
        getContext().startActivity(new Intent(getContext(), ContinuumSdk.settings.isLoggedIn() ? ProfileActivity.class : LoginActivity.class));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(profileChangeReceiver);
    }

}
