/*
 * Shows one tileset as a grid, chosen by the id in the intent and "home" when the intent has none.
 * The header, the list background image and colour, and the grid items are all looked up by keys
 * and ids built from that tileset id. The items come from the data source by id and are collected
 * into one list for the grid. Tapping a link tile sends a select-link event to the engine's
 * request dispatcher, and the intent is passed to IntentUtils.consume on pause and resume.
 */
package io.calvaza.app.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import io.calvaza.app.R;
import io.calvaza.app.views.home.CalvazaGridView;
import io.calvaza.app.views.images.UrlImageView;

import java.util.List;

import rx.functions.Action1;

import unnamed.PanelConfigParser;
import unnamed.AnalyticsEvent;
import unnamed.NavigationActivity;
import unnamed.CommonUtils;
import unnamed.HeaderConfig;
import unnamed.AppContext;
import unnamed.OrientationLocker;
import unnamed.EventBus;
import unnamed.RequestDispatcher;
import unnamed.FilteredDataSource;
import unnamed.TilesetSource;
import unnamed.MenuController;
import unnamed.StringUtils;
import unnamed.ItemClickListener;
import unnamed.GridItem;
import unnamed.PanelParser;
import unnamed.AppRouter;
import unnamed.IntentUtils;
import unnamed.ComponentHolder;
import unnamed.LinkTileItem;

/**
 * Displays the tileset named by the intent, the home tileset by default
 */
@OrientationLocker.OrientationRule
public class TilesetActivity extends NavigationActivity{
    public static final String TAG = TilesetActivity.class.getSimpleName();

    public CalvazaGridView tileGrid;

    @Override
    public MenuController createLayoutConfig(){
        // Every key below embeds this id; for "home" the background colour key is
        // "template.mobile2.tileset.screen.home.header.background.color".
        final String tileset = getTileset();
        // build header config
        final HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.setBackgroundColor("template.mobile2.tileset.screen." + tileset + ".header.background.color");
        builder.setBackgroundImage("template.mobile2.tileset.screen." + tileset + ".header.background.image");
        // Builds the left-button type key with StringUtils.concat but follows the same prefix, id
        // and suffix pattern as the other keys.
        builder.setLeftButton(StringUtils.concat(new StringBuilder().append("template.mobile2.tileset.screen."),
                        tileset, ".header.button.left.type"),
                "template.mobile2.tileset.screen." + tileset + ".header.button.left.image");

        final String config = "template.mobile2.tileset.screen." + tileset + ".header.logo";
        // The logo key is resolved to an image URL right away, while the other header settings are
        // passed as config keys.
        builder.logoUrl = ((PanelConfigParser) AppContext.config).getImageUrl(config);

        builder.setTitleText("template.mobile2.tileset.screen." + tileset + ".header.title.text.content");
        builder.setTitleStyle("template.mobile2.tileset.screen." + tileset + ".header.title.text.style");
        builder.setSubjectText("template.mobile2.tileset.screen." + tileset + ".header.subject.text.content");
        builder.setSubjectStyle("template.mobile2.tileset.screen." + tileset + ".header.subject.text.style");
        return new MenuController(builder.build());
    }

    public class TileSelectListener implements ItemClickListener{

        @Override
        public void onItemClick(View view, Object item, int position){
            GridItem tile = (GridItem) item;
            // Only link tiles react to a tap; any other GridItem is ignored.
            if(tile instanceof LinkTileItem){
                final String link = ((LinkTileItem) tile).link;
                // send the link event to the engine
                final EventBus engine = AppRouter.eventBus;
                final AnalyticsEvent event = CommonUtils.selectLinkEvent(link);
                ((RequestDispatcher) engine).handle(event);
            }
        }
    }

    public final String getTileset(){
        // Reads the intent on every call, so the several calls in onCreate each look up the id
        // again.
        String tileset = IntentUtils.getTilesetId(getIntent());
        return tileset!=null? tileset: "home";
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tileset);

        final UrlImageView backgroundImage = (UrlImageView) findViewById(R.id.tileset_background);
        final PanelParser panel = AppContext.config;
        final String imageKeyName = StringUtils.newBuilder("template.mobile2.tileset.screen.")
                .append(getTileset()).append(".list.background.image").toString();

        final String image = ((PanelConfigParser) panel).getImageUrl(imageKeyName);
        // The configured image URL is converted with toFileUrl before it is loaded into the view.
        backgroundImage.loadUrl(CommonUtils.toFileUrl(image));

        final PanelParser panel1 = AppContext.config;
        final String colorKeyName = StringUtils.newBuilder("template.mobile2.tileset.screen.")
                .append(getTileset()).append(".list.background.color").toString();
        Integer color = ((PanelConfigParser) panel1).getColor(colorKeyName);

        // The colour is applied only when the config returns one, and it is set as the image
        // view's background.
        if(color != null){
            backgroundImage.setBackgroundColor(color);
        }
        tileGrid = (CalvazaGridView) findViewById(R.id.tileset_grid);
        tileGrid.setOnItemSelectedListener(new TileSelectListener());

        // Observes the tiles for this id and hands them to the grid as one list; on error it only
        // logs, and the grid receives no items.
        final TilesetSource repository = ComponentHolder.dataSource();
        ((FilteredDataSource) repository).delegate.observeById(getTileset())
                .toList()
                .subscribe(new Action1<List<GridItem>>(){
                    @Override
                    public void call(List<GridItem> items){
                        tileGrid.setItems(items);
                    }
                }, new Action1<Throwable>(){
                    @Override
                    public void call(Throwable error){
                        Log.e(TAG, "Error retrieving home items", error);
                    }
                });
    }

    @Override
    public void onPause(){
        super.onPause();
        IntentUtils.consume(getIntent());
    }

    @Override
    public void onResume(){
        super.onResume();
        IntentUtils.consume(getIntent());
    }
}
