package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.calvaza.app.views.images.FixedRatioUrlImageView;

/**
 * A profile row: its cover image (R.id.avatar_cover_container) and, beside or under it, the info
 * container with the profile's title and description.
 */
public class ProfileViewHolderHost extends RelativeLayout {

    public final AssetProvider uriResolver = ContinuumSdk.buildAssetProvider();
    public final FixedRatioUrlImageView coverImage;
    public final View infoContainer;
    public final TextView titleView;
    public final TextView descriptionView;

    public ProfileViewHolderHost(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_profile_cover, this);
        coverImage = findViewById(R.id.avatar_cover_container);
        infoContainer = findViewById(R.id.profile_info_container);
        titleView = findViewById(R.id.profile_title_view);
        descriptionView = findViewById(R.id.profile_description_view);
    }

    /**
     * The profile's cover: its image asset and its ratio (height to width).
     */
    public static class Cover {

        public final AssetReference imageId;
        public final float ratio;

        public Cover(AssetReference imageId, float ratio) {
            this.imageId = imageId;
            this.ratio = ratio;
        }
    }

    /**
     * The cover of this row's profile.
     */
    public class ProfileItem extends Cover {

        public ProfileItem(AssetReference imageId, Float ratio) {
            super(imageId, ratio);
        }
    }
}
