/*
 * A tile that shows a point of interest's image with a styled title and subtitle. The constructor
 * inflates the embedded or standard layout and reads two text styles from the panel config. For
 * the standard layout, it also aligns the title to the configured panel position. bind loads texts
 * and related assets for a new image URL through the presenter, then sets the title and image in
 * the subscription callback.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.images.FixedRatioUrlImageView;

import java.util.Objects;

import rx.Single;
import rx.Subscription;
import rx.functions.Action1;

public class PoiTileView extends RelativeLayout implements TileView {
    public final TextView title;
    public final FixedRatioUrlImageView image;
    public final TextStyle subjectStyle;
    public final TextStyle titleStyle;
    public final TilePresenter presenter = SchedulerProvider.createPresenter();
    /**
     * Starts as an EmptySubscription, so the first bind can unsubscribe it without a null check.
     */
    public Subscription subscription = new EmptySubscription();

    /**
     * The last URL passed to bind; it starts null, so the first bind always loads.
     */
    public String currentImageUrl;

    public PoiTileView(Context context, boolean embedded) {
        super(context);
        LayoutInflater.from(context).inflate(embedded ? R.layout.view_poi_tile_embedded : R.layout.view_poi_tile, this);
        // AppContext.instance must be a PanelConfigParser, or these casts throw
        // ClassCastException.
        titleStyle = ((PanelConfigParser) AppContext.instance).getTextStyle("template.mobile2.pois.tiles.title.panel.title.text.style");
        subjectStyle = ((PanelConfigParser) AppContext.instance).getTextStyle("template.mobile2.pois.tiles.title.panel.subject.text.style");

        image = (FixedRatioUrlImageView) findViewById(R.id.image);
        stretchImage(embedded);

        title = (TextView) findViewById(R.id.title);
        if (!embedded) {
            LayoutParams layoutParams = (LayoutParams) title.getLayoutParams();
            PanelConfigParser configParser = (PanelConfigParser) AppContext.instance;
            PanelPosition positionParsed = PanelPosition.fromString(
                    configParser.asString(configParser.query.find("template.mobile2.pois.tiles.title.panel.position")));
            // Only a parsed BOTTOM aligns the title to the bottom; any other position aligns it to
            // the top.
            layoutParams.addRule(positionParsed == PanelPosition.BOTTOM ? ALIGN_PARENT_BOTTOM : ALIGN_PARENT_TOP);
        }
    }

    private void stretchImage(boolean embedded) {
        // only relayouts when the ratio settings actually change
        if (image.aspectRatio != 0.5F || image.ratioMode != 1) {
            image.aspectRatio = 0.5F;
            image.ratioMode = 1;
            // useParentHeight is set only when the ratio settings change, so an image already at
            // 0.5 and mode 1 keeps its earlier value.
            image.useParentHeight = embedded;
            image.requestLayout();
        }
        image.setUrlTransformer(new ImageUrlTransformer());
    }

    @Override
    public void bind(TileModel tileModel) {
        // Binding the same URL again does nothing, so an in-flight load is not restarted; a null
        // imageUrl throws here.
        if (!tileModel.imageUrl.equals(currentImageUrl)) {
            currentImageUrl = tileModel.imageUrl;
            image.setImageDrawable(null);

            // The previous load is unsubscribed before a new one starts, so a slower earlier
            // result cannot overwrite this tile.
            subscription.unsubscribe();
            String id = tileModel.imageUrl;
            TilePresenterImpl presenterImpl = (TilePresenterImpl) presenter;
            Single node = presenterImpl.nodeRepository.findTexts(id);
            AssetRepository contentRepository = presenterImpl.contentRepository;
            String language = ((LocaleProvider) presenterImpl.languageProvider).getLanguage();
            // The tile's imageUrl is the id for both lookups. zip waits for the text lookup and
            // for the related-asset query with pattern "%" and the current language, then combines
            // them with TileContentZipper.
            Single contentSingle = Single.zip(node,
                    ((RelatedAssetRepository) contentRepository).queryRelatedAssets(id, "%", language),
                    new TileContentZipper(presenterImpl, id));
            SchedulerProvider schedulers = (SchedulerProvider) presenterImpl.schedulers;
            Objects.requireNonNull(schedulers);
            // Results arrive through SchedulerTransformer; errors go to an ItemSink.
            subscription = contentSingle.compose(new SchedulerTransformer(schedulers)).subscribe(new Action1<TileContent>() {
                @Override
                public void call(TileContent tileContent) {
                    SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
                    ScreenUtils.appendStyled(titleBuilder, CommonUtils.htmlToSpanned(tileContent.title), titleStyle, TextRole.TITLE);
                    ScreenUtils.appendStyled(titleBuilder, CommonUtils.htmlToSpanned(tileContent.subtitle), subjectStyle, TextRole.SUBTITLE);

                    title.setText(titleBuilder);
                    image.setImageUrl(tileContent.imageUrl);
                }
            }, new ItemSink());
        }
    }
}
