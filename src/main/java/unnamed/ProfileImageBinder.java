/*
 * An Rx action that fills a profile view holder with the profile's title and description and with
 * the emitted cover's image. It then arranges the cover and the info container. A wide cover sits
 * beside the info, and any other cover sits above it. The emitted value must be a
 * ProfileViewHolderHost.Cover, or the cast fails.
 */
package unnamed;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.calvaza.app.views.images.FixedRatioUrlImageView;
import io.calvaza.app.views.images.UrlImageView;

import rx.functions.Action1;

public class ProfileImageBinder implements Action1 {

    public final ProfileViewHolderHost viewHolder;
    public final PoiItem profile;

    public ProfileImageBinder(final ProfileViewHolderHost viewHolder, final PoiItem profile) {

        this.viewHolder = viewHolder;
        this.profile = profile;

    }

    @Override
    public void call(final Object o) {

        final ProfileViewHolderHost.Cover item = (ProfileViewHolderHost.Cover) o;

        viewHolder.titleView.setText(CommonUtils.htmlToSpanned(profile.title));
        viewHolder.descriptionView.setText(CommonUtils.htmlToSpanned(profile.description));

        Uri uri = viewHolder.uriResolver.resolve(ImageScope.GLOBAL, item.imageId);
        UrlImageView image = viewHolder.coverImage;
        // The image URL comes from resolving the cover's imageId in the global scope. The request
        // passes 0 and 500 to resize before loading into the cover view.
        ImageRequest request = image.load(CommonUtils.uriToString(uri));
        request.specBuilder.resize(0, 500);
        request.into(image, null);

        // apply the cover ratio, relayout only when it changed
        FixedRatioUrlImageView coverImage = viewHolder.coverImage;
        float ratio = item.ratio;
        // This is an exact float comparison. Writing the fields and relayouting happen only when
        // the ratio or the mode differs from what the view already has.
        if (coverImage.aspectRatio != ratio || coverImage.ratioMode != 1) {
            coverImage.aspectRatio = ratio;
            coverImage.ratioMode = 1;
            coverImage.layoutDone = false;
            coverImage.requestLayout();
        }

        // A ratio of exactly 1 counts as not wide. For example, 1.5 takes the side-by-side branch,
        // while 1.0 and 0.75 take the stacked branch.
        final boolean isCoverWide = item.ratio > 1f;

        RelativeLayout.LayoutParams coverLayoutParams = (RelativeLayout.LayoutParams)viewHolder.coverImage.getLayoutParams();
        RelativeLayout.LayoutParams infoLayoutParams = (RelativeLayout.LayoutParams)viewHolder.infoContainer.getLayoutParams();

        if(isCoverWide) {

            // The cover gets half the holder's measured width. If the holder has not been measured
            // yet, that width is 0.
            coverLayoutParams.width = viewHolder.getMeasuredWidth() / 2;
            coverLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Passing 0 as the anchor clears the BELOW rule from the other branch. Otherwise BELOW
            // and RIGHT_OF would both stay on the reused params.
            infoLayoutParams.addRule(RelativeLayout.BELOW, 0);
            infoLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.avatar_cover_container);

        } else {

            coverLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            coverLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This mirrors the wide branch. RIGHT_OF is cleared so the info container sits only
            // below the cover.
            infoLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            infoLayoutParams.addRule(RelativeLayout.BELOW, R.id.avatar_cover_container);

        }

    }

}
