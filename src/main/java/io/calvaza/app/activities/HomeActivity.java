/*
 * Shows the home tiles in a pager, recolours the app theme from the focused or chosen tile, and
 * opens ExhibitActivity for a tile. onCreate registers this activity as the pager's focus
 * listener, then subscribes to the tile source. When the full list arrives it copies the list into
 * tiles, pushes it to the pager and scrolls to the first tile. onItemFocused forwards to
 * trackTileFocus, which sends an analytics event when focus moves to a new position. onTitleClick
 * uses tiles to turn a tapped tile back into a pager position.
 */
package io.calvaza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.calvaza.app.R;
import io.calvaza.app.views.home.HomePagerView;
import io.calvaza.app.views.images.UrlImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import unnamed.AppContext;
import unnamed.ColorResolver;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.EventBuilder;
import unnamed.EventContext;
import unnamed.EventKeys;
import unnamed.EventSender;
import unnamed.FilteredDataSource;
import unnamed.HeaderButton;
import unnamed.HeaderConfig;
import unnamed.ItemFocusListener;
import unnamed.ItemSink;
import unnamed.LinkItem;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.Strings;
import unnamed.AnalyticsTracker;

@OrientationLocker.OrientationRule
public class HomeActivity extends NavigationActivity implements ItemFocusListener {

  /**
   * Copy of the last list delivered in onCreate. onTitleClick looks tiles up here by equality, so
   * it stays empty until the subscription delivers.
   */
  public final List<LinkItem> tiles = new ArrayList<>();
  public HomePagerView pagerView;
  public UrlImageView headerImage;
  /**
   * Last position passed to trackTileFocus. It starts at 0, so a first focus event at position 0
   * sends no analytics event, though the theme colour is still applied.
   */
  public int focusedIndex;

  @Override
  public MenuController createLayoutConfig() {
    HeaderConfig.Builder builder = new HeaderConfig.Builder();
    builder.backgroundColor("template.mobile2.tileset.screen.home.header.background.color");
    builder.leftButtonType = HeaderButton.Type.MENU;
    builder.leftButtonImage = ((PanelConfigParser) AppContext.config).getImageUrl("template.mobile2.tileset.screen.home.header.button.left.image");
    boolean trailing = true; builder.trailing = trailing;
    HeaderConfig config = builder.build();
    return new MenuController(config);
  }

  public void trackTileFocus(LinkItem item, int position) {
    // The theme colour changes on every focus event whose tile has a non-empty colour, even when
    // the position is unchanged. Only the analytics event is skipped for a repeated position.
    if (item.color != null && ! item.color.isEmpty()) {
      ComponentHolder.themeColor().setColor(ColorResolver.parse(item.color));
    }
    if (position != focusedIndex) {
      focusedIndex = position;
      EventContext context = new EventContext();
      // For a tile titled "Dinosaurs" the action reads "Focus Expo :Dinosaurs", with no space
      // after the colon.
      String action = Strings.newBuilder("Focus Expo :").append(item.title).toString();
      EventSender sender = AnalyticsTracker.sender();
      EventBuilder event = new EventBuilder(context.params);
      // URL path and event name are put as null; only category and action carry values.
      event.put(EventKeys.URL_PATH, null);
      event.put(EventKeys.EVENT_CATEGORY, "Home");
      event.put(EventKeys.EVENT_ACTION, action);
      event.put(EventKeys.EVENT_NAME, null);
      sender.send(event);
    }
  }

  @Override
  public void onItemFocused(View itemView, Object item, int position) {
    trackTileFocus((LinkItem) item, position);
  }

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.activity_home);
    pagerView = (HomePagerView) findViewById(R.id.pager);
    pagerView.setOnItemFocusedListener(this);
    trackPageView("HOME", "Ecran d'acceuil", null);

    headerImage = (UrlImageView) findViewById(R.id.trailing_image);
    String url = ((PanelConfigParser) AppContext.config).getImageUrl("template.mobile2.tileset.screen.home.header.trailing.image");
    headerImage.setImageUrl(CommonUtils.toFileUrl(url));
    headerImage.setVisibility(View.VISIBLE);
    ((FilteredDataSource) ComponentHolder.homeTiles())
      .getTiles()
      .toList()
      .subscribe(new Action1<List<LinkItem>>() {
        @Override
        public void call(List<LinkItem> items) {
          // toList waits for the tile stream to complete, so this runs once with the whole list.
          // tiles is replaced rather than appended to, so a repeated delivery leaves no
          // duplicates.
          tiles.clear();
          tiles.addAll(items);
          // Only the first tile's colour is applied here, matching the scroll to position 0 below.
          // An empty list leaves both the theme and the pager position untouched.
          if (! items.isEmpty() && items.get(0).color != null && ! items.get(0).color.isEmpty()) {
            ComponentHolder.themeColor().setColor(ColorResolver.parse(items.get(0).color));
          }
          pagerView.setItems(items);
          if (! items.isEmpty()) {
            pagerView.pagerController.scrollToItem(0);
          }
        }
      }, new ItemSink());
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public void onSeeExhibitClick(View view) {
    // Views without a LinkItem tag are ignored. The tile travels to ExhibitActivity as an intent
    // extra under the HOME_TILE key.
    if (view.getTag() instanceof LinkItem) {
      LinkItem tile = (LinkItem) view.getTag();
      if (tile.color != null && ! tile.color.isEmpty()) {
        ComponentHolder.themeColor().setColor(ColorResolver.parse(tile.color));
      }
      Intent intent = new Intent(this, ExhibitActivity.class);
      intent.putExtra("io.calvaza.app.intent.extra.HOME_TILE", tile);
      startActivity(intent);
    }
  }

  public void onTitleClick(View view) {
    if (view.getTag() instanceof LinkItem) {
      LinkItem tile = (LinkItem) view.getTag();
      // indexOf relies on LinkItem.equals; a tag that is not in tiles gives -1.
      int position = tiles.indexOf(tile);
      // A tap on the tile already current opens it, as onSeeExhibitClick does but without changing
      // the theme colour. A tap on another tile only scrolls there: tapping index 3 while 1 is
      // current scrolls to 3.
      if (pagerView.getCurrentPosition() == position) {
        Intent intent = new Intent(this, ExhibitActivity.class);
        intent.putExtra("io.calvaza.app.intent.extra.HOME_TILE", tile);
        startActivity(intent);
      }
      else {
        // Scroll to the tapped tile; the bounds check skips a tile missing from tiles (-1).
        if (position >= 0 && position < tiles.size()) {
          pagerView.pagerController.scrollToItem(position);
        }
      }
    }
  }
}
