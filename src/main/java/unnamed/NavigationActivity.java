/*
 * Base activity that wraps each screen's layout in a configurable header and side menu. It also
 * provides shared analytics helpers and exit animations, and listens for two broadcasts.
 * setContentView gets a MenuController from createLayoutConfig; its config decides whether a
 * header is drawn, which buttons and search buttons appear, and the status bar style. The screen
 * layout is then inflated into the navigation container. The stack receiver is active from
 * onCreate to onDestroy and may finish the activity. The nearby receiver is active only between
 * onResume and onPause, and shows a proximity popup.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import io.calvaza.app.R;
import io.calvaza.app.views.images.UrlImageView;
import io.calvaza.app.views.menu.MenuFooterView;
import io.calvaza.app.views.menu.CalvazaMenuView;

import java.util.Objects;

public abstract class NavigationActivity extends BaseActivity {

	public final BroadcastReceiver navigationStackReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String stackId = intent.getStringExtra("io.calvaza.app.intent.extra.QUEUE_IDENTIFIER");
			String currentStackId = IntentUtils.getQueueIdentifier(getIntent());
			// The activity finishes only when the broadcast names a stack other than the one in
			// its own intent, and the intent isn't flagged as a navigation root. An activity
			// flagged as root therefore survives every stack clear.
			if (!stackId.equals(currentStackId) && !getIntent().getBooleanExtra("io.calvaza.app.intent.extra.IS_NAVIGATION_ROOT", false)) {
				// Not the same stack
				finish();
			}
		}
	};
	public final BroadcastReceiver nearbyEntranceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The nearby item taken from the broadcast goes straight to showNearbyPopin, which
			// tracks it and then opens the dialog.
			showNearbyPopin(IntentUtils.getNearbyItem(intent));
		}
	};

	@Override
	public void setContentView(int layoutResID) {
		// Subclasses choose the header, buttons and colours by overriding createLayoutConfig. A
		// null controller stops here with a NullPointerException.
		MenuController menuController = createLayoutConfig();
		Objects.requireNonNull(menuController);
		LayoutInflater inflater = getLayoutInflater();
		// The platform content frame serves only as the parent for inflation, with attachToRoot
		// false. The finished view is attached by the setContentView(View) call at the end.
		ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
		View contentView;
		if (menuController.config.hasHeader()) {
			// A translucent config selects the header layout variant that is drawn under the
			// status bar.
			contentView = inflater.inflate(menuController.config.isTranslucent() ? R.layout.navigation_header_translucent : R.layout.navigation_header, root, false);
			contentView.findViewById(R.id.header_background).setBackgroundColor(menuController.config.getBackgroundColor());
			((UrlImageView) contentView.findViewById(R.id.header_background_image)).setImage(menuController.config.getBackgroundImage());
			((UrlImageView) contentView.findViewById(R.id.header_logo)).setImage(menuController.config.getLogoImage());
			TextView titleView = (TextView) contentView.findViewById(R.id.header_title);
			if (menuController.config.getRightButtonType() == LayoutConfig.ButtonType.NONE && menuController.config.getReferenceSearchLink() == null) {
				// Nothing is shown on the right: widen the title's right padding
				int paddingLeft = titleView.getPaddingLeft();
				int paddingTop = titleView.getPaddingTop();
				// The new right padding is the header button width plus the current total right
				// padding, leaving room as wide as one button. For example, a 48 px button and 16
				// px of padding give 64 px.
				int totalPaddingRight = titleView.getTotalPaddingRight();
				titleView.setPadding(paddingLeft, paddingTop, AppResources.get().getDimensionPixelSize(R.dimen.header_button_width) + totalPaddingRight,
						titleView.getPaddingBottom());
			}
			titleView.setText(menuController.config.getTitle());
			UrlImageView leftButton = (UrlImageView) contentView.findViewById(R.id.header_left_button);
			leftButton.setImage(menuController.config.getLeftButtonImage());
			DrawerLayout drawerLayout = (DrawerLayout) contentView.findViewById(R.id.drawer_layout);
			// Lock mode 1 keeps the drawer closed, so it can't be swiped open. Only the
			// menu-button case below unlocks it, with mode 0.
			drawerLayout.setDrawerLockMode(1);
			View contentFrame = contentView.findViewById(R.id.content_frame);
			if (menuController.config.isTranslucent()) {
				// Moves the content down by the status bar height, because a translucent header
				// draws behind the status bar.
				contentFrame.setPadding(0, SystemBars.controller().getStatusBarHeight(), 0, 0);
			}
			// The left ButtonType ordinal picks the behaviour: 0 hides the button, 1 makes it open
			// the side menu, and 2 makes it finish the activity as a back button. Any other
			// ordinal leaves the button showing with no click handler.
			int leftButtonType = menuController.config.getLeftButtonType().ordinal();
			if (leftButtonType != 0) {
				if (leftButtonType != 1) {
					if (leftButtonType == 2) {
						leftButton.setOnClickListener(new MenuController.FinishClickListener(this));
						PanelConfigParser configParser = (PanelConfigParser) AppContext.configParser;
						leftButton.setContentDescription(configParser.asString(configParser.query.find("talkback.back")));
					}
				} else {
					// Only this menu case unlocks the drawer and connects the menu's close button,
					// profile view, entry selection and footer to the drawer layout. The talkback
					// texts come from the config parser.
					drawerLayout.setDrawerLockMode(0);
					contentFrame.setOnClickListener(new ContentClickListener());
					leftButton.setOnClickListener(new MenuController.MenuOpenClickListener(drawerLayout));
					PanelConfigParser configParser = (PanelConfigParser) AppContext.configParser;
					leftButton.setContentDescription(configParser.asString(configParser.query.find("talkback.menu")));
					View closeButton = contentView.findViewById(R.id.menu_close_button);
					closeButton.setOnClickListener(menuController.new MenuCloseListener(drawerLayout));
					PanelConfigParser closeConfigParser = (PanelConfigParser) AppContext.configParser;
					closeButton.setContentDescription(closeConfigParser.asString(closeConfigParser.query.find("talkback.menu.close")));
					MenuController.MenuItemClickListener entrySelectedListener = menuController.new MenuItemClickListener(drawerLayout);
					CalvazaMenuView menuView = (CalvazaMenuView) contentView.findViewById(R.id.menu_view);
					((MenuFooterView) contentView.findViewById(R.id.menu_footer)).drawerLayout = drawerLayout;
					menuView.setUserViewClickListener(menuController.new ProfileClickListener(drawerLayout));
					menuView.setOnMenuEntrySelected(entrySelectedListener);
				}
			} else {
				// 8 is View.GONE, so the hidden button takes up no space in the header.
				leftButton.setVisibility(8);
			}
			UrlImageView rightButton = (UrlImageView) contentView.findViewById(R.id.header_right_button);
			rightButton.setImage(menuController.config.getRightButtonImage());
			// The right ButtonType ordinal works the same way: 0 hides the button, 1 shows it with
			// the notification handler, and 2 shows it with the overflow menu handler. Any other
			// ordinal leaves the visibility the layout set.
			int rightButtonType = menuController.config.getRightButtonType().ordinal();
			if (rightButtonType != 0) {
				if (rightButtonType != 1) {
					if (rightButtonType == 2) {
						rightButton.setVisibility(0);
						rightButton.setOnClickListener(new MenuController.OverflowMenuClickListener(this));
					}
				} else {
					rightButton.setVisibility(0);
					rightButton.setOnClickListener(new MenuController.NotificationClickListener(this));
				}
			} else {
				rightButton.setVisibility(8);
			}
			UrlImageView textSearchButton = (UrlImageView) contentView.findViewById(R.id.header_text_search_button);
			PanelConfigParser configParser = (PanelConfigParser) AppContext.configParser;
			// The talkback description is set even when the button ends up hidden.
			textSearchButton.setContentDescription(configParser.asString(configParser.query.find("talkback.search.text")));
			String textSearchLink = menuController.config.getTextSearchLink();
			// A null link hides the text search button. Otherwise the link is parsed and attached
			// as the button's click action, and the button is shown with 0 (View.VISIBLE).
			if (textSearchLink != null) {
				textSearchButton.setImage(menuController.config.getTextSearchImage());
				ClickHandler.attach(textSearchButton, Links.parse(textSearchLink));
				textSearchButton.setVisibility(0);
			} else {
				textSearchButton.setVisibility(8);
			}
			UrlImageView referenceSearchButton = (UrlImageView) contentView.findViewById(R.id.header_reference_search_button);
			PanelConfigParser referenceConfigParser = (PanelConfigParser) AppContext.configParser;
			referenceSearchButton.setContentDescription(referenceConfigParser.asString(referenceConfigParser.query.find("talkback.search.reference")));
			String referenceSearchLink = menuController.config.getReferenceSearchLink();
			// Same rule as the text search button: a null reference link hides the button.
			if (referenceSearchLink != null) {
				referenceSearchButton.setImage(menuController.config.getReferenceSearchImage());
				ClickHandler.attach(referenceSearchButton, Links.parse(referenceSearchLink));
				referenceSearchButton.setVisibility(0);
			} else {
				referenceSearchButton.setVisibility(8);
			}
			StatusBarController statusBarController = SystemBars.controller();
			if (menuController.config.hasHeader()) {
				if (menuController.config.isTranslucent()) {
					((RelativeLayout.LayoutParams) contentView.findViewById(R.id.header_background).getLayoutParams()).topMargin = statusBarController.getStatusBarHeight();
				}
				// The status bar's translucency and style follow the config only when there is a
				// header. A screen without a header leaves the status bar untouched.
				statusBarController.setTranslucent(this, menuController.config.isTranslucent());
				statusBarController.applyStyle(this, menuController.config.getStatusBarStyle());
			}
			ViewGroup container = (ViewGroup) contentView.findViewById(R.id.navigation_container);
			if (menuController.config.isTranslucent()) {
				// In translucent mode the screen layout is inserted at index 0, before the
				// container's other children, so those children draw over it. Otherwise inflate
				// with a parent and no attachToRoot flag appends it to the container.
				container.addView(inflater.inflate(layoutResID, container, false), 0);
			} else {
				inflater.inflate(layoutResID, container);
			}
		} else {
			// Without a header the screen layout is used as it is, with no drawer, buttons or
			// status bar changes.
			contentView = inflater.inflate(layoutResID, root, false);
		}
		// This resolves to the View overload, not to this method, so it does not recurse.
		setContentView(contentView);
	}

	/**
	 * Default menu layout : redefine in child class to customize
	 */
	public MenuController createLayoutConfig() {
		// LayoutConfig.DEFAULT applies unless a subclass overrides this method.
		return new MenuController(LayoutConfig.DEFAULT);
	}

	public void showNearbyPopin(LinkItem nearbyItem) {

		EventContext tagManager = new EventContext();

		// The action label is the fixed prefix followed by the item title. For example, an item
		// titled Monet gives "Proximité d'une exposition : Monet".
		String title = Strings.builder("Proximité d'une exposition : ").append(nearbyItem.title).toString();

		EventSender eventSender = Analytics.tracker();
		EventBuilder eventBuilder = new EventBuilder(tagManager.properties);
		// Only category and action carry values in this event; the URL path and event name are
		// sent as null.
		eventBuilder.set(EventKeys.URL_PATH, null);
		eventBuilder.set(EventKeys.EVENT_CATEGORY, "Popin");
		eventBuilder.set(EventKeys.EVENT_ACTION, title);
		eventBuilder.set(EventKeys.EVENT_NAME, null);
		eventSender.send(eventBuilder);

		NearbyExhibitionDialog popin = new NearbyExhibitionDialog(this, nearbyItem);
		popin.show();
	}

	public OnboardingButton buildResumeButton() {
		OnboardingButton action = new OnboardingButton(this);
		action.text = OnboardingDefaults.TEXT;
		action.textColor = OnboardingDefaults.TEXT_COLOR;
		action.backgroundColor = OnboardingDefaults.BACKGROUND_COLOR;
		PanelConfigParser configParser = (PanelConfigParser) AppContext.configParser;
		String text = configParser.asString(configParser.query.find("template.rmngp.onboarding.resume.text.content"));
		// A text missing from the config becomes the empty string, so the button text is never
		// null.
		action.text = text != null ? text : "";

		return action;
	}
    public SectionItem.SectionItemBuilder buildLabel(String configKey) {
        SectionItem.SectionItemBuilder builder = new SectionItem.SectionItemBuilder();
        PanelConfigParser configParser = (PanelConfigParser) AppContext.configParser;
        String label = configParser.asString(configParser.query.find(configKey));
        // A label missing from the config becomes the empty string.
        builder.label = label != null ? label : "";
        return builder;
    }


	/**
	 * Sends a category-and-action event with a null path and a null name, the same fields as the
	 * nearby popup event.
	 */
	public void trackEvent(String category, String action) {
		EventContext tagManager = new EventContext();
		EventSender eventSender = Analytics.tracker();
		EventBuilder eventBuilder = new EventBuilder(tagManager.properties);
		eventBuilder.set(EventKeys.URL_PATH, null);
		eventBuilder.set(EventKeys.EVENT_CATEGORY, category);
		eventBuilder.set(EventKeys.EVENT_ACTION, action);
		eventBuilder.set(EventKeys.EVENT_NAME, null);
		eventSender.send(eventBuilder);
	}

	/**
	 * Builds the path /language/location[/subLocation]/title and the title "location | title[ -
	 * subLocation]". For example, language fr, location Expo, title Detail and subLocation Photos
	 * give /fr/Expo/Photos/Detail and "Expo | Detail - Photos". A null or empty subLocation is
	 * left out of both.
	 */
	public void trackPageView(String location, String title, String subLocation) {
		LocaleProvider localeProvider = (LocaleProvider) ComponentHolder.localeProvider();
		StringBuilder path = new StringBuilder();
		StringBuilder titleBuilder = new StringBuilder();

		path.append("/").append(localeProvider.getLanguage());

		titleBuilder.append(location).append(" | ").append(title);

		path.append("/").append(location);
		if (subLocation != null && (!subLocation.isEmpty())) {
			path.append("/").append(subLocation);
			titleBuilder.append(" - ").append(subLocation);
		}
		path.append("/").append(title);

		EventContext tagManager = new EventContext();
		EventContext.PageView builder = new EventContext.PageView(tagManager, path.toString());
		builder.title = titleBuilder.toString();
		builder.send(Analytics.tracker());
	}

	/**
	 * Override finish to add exit animation to every activity
	 */
	@Override
	public void finish() {
		// overridePendingTransition has to come right after finish for it to replace the closing
		// animation. An enter animation of 0 means none for the screen shown beneath.
		super.finish();

		// Apply the exit animation passed with the intent, if any
		int exitAnimation = getIntent().getIntExtra("io.calvaza.app.EXTRA_OUT_ANIMATION", 0);
		// 0 is the getIntExtra default, so without the extra the platform's own transition stays.
		if (exitAnimation != 0) {
			overridePendingTransition(0, exitAnimation);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Apply the exit animation passed with the intent, if any
		int exitAnimation = getIntent().getIntExtra("io.calvaza.app.EXTRA_OUT_ANIMATION", 0);
		// Same exit animation rule as finish, applied after the platform back handling.
		if (exitAnimation != 0) {
			overridePendingTransition(0, exitAnimation);
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so stack clears are heard even while the
		// activity is in the background.
		registerReceiver(navigationStackReceiver, new IntentFilter("io.calvaza.app.NavigationStackRepository.ACTION_NAVIGATION_STACK_CLEARED"));
	}

	@Override public void onDestroy() {
		// Unregistered before super.onDestroy, matching the registration made after
		// super.onCreate.
		unregisterReceiver(navigationStackReceiver);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Nearby detections only arrive between onResume and onPause, so only a screen in the
		// foreground shows the popup.
		unregisterReceiver(nearbyEntranceReceiver);
	}

	@Override public void onResume() {
		super.onResume();
		registerReceiver(nearbyEntranceReceiver, new IntentFilter("fr.rmn.android.RMNGP.fr.ACTION_NEARBY_ENTRANCE_DETECTED"));
	}

	// For the POI screens: an event with its name, a page view and the onboarding under the names they call.
	public void trackEvent(String category, String action, String name) {
		// Same as the two-argument trackEvent, but this one also fills in the event name.
		EventBuilder eventBuilder = new EventBuilder(new EventContext().properties);
		eventBuilder.set(EventKeys.URL_PATH, null);
		eventBuilder.set(EventKeys.EVENT_CATEGORY, category);
		eventBuilder.set(EventKeys.EVENT_ACTION, action);
		eventBuilder.set(EventKeys.EVENT_NAME, name);
		Analytics.tracker().send(eventBuilder);
	}

	public void trackPage(String location, String title, String subLocation) {
		// Delegates to trackPageView, so the path and title follow the same format.
		trackPageView(location, title, subLocation);
	}

	public SectionItem.SectionItemBuilder createOnboardingItem(String configKey) {
		return buildLabel(configKey);
	}

	public OnboardingScreen getOnboardingScreen() {
		return new OnboardingScreen(this);
	}

	// For the tour screen: an error told to the visitor, and tracked.
	public void showError(String category, String message) {
		// The message is tracked as the action under the given category, then shown in a long
		// toast.
		trackEvent(category, message);
		android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_LONG).show();
	}
}
