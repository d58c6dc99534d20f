/*
 * A numeric keypad for finding a POI of the current tour by its number. Typed digits build up in
 * the presenter's StringBuilder, up to eight, and each change calls updateDisplay; every key first
 * hides the previous results. The search button cancels the running search and records the number
 * for analytics. If the number is not empty, it subscribes a new service search whose result and
 * error go to KeyboardOnNext and KeyboardOnError. The delete button removes the last digit, and a
 * long press on it clears them all.
 */
package io.calvaza.app.activities.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.calvaza.app.R;

import unnamed.AppContext;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.KeyboardOnError;
import unnamed.KeyboardOnNext;
import unnamed.KeyboardPresenter;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.PoiApiService;
import unnamed.PoiKeyboardView;
import unnamed.RepositoryProvider;
import unnamed.Strings;
import unnamed.HeaderButtonTypes;

/**
 * Activity that let the visitor search the web app server by typing
 * the POI number.
 */
@OrientationLocker.OrientationRule
public class PoiKeyboardSearchActivity extends NavigationActivity
    implements PoiKeyboardView, View.OnClickListener {
  public View deleteButton;
  public View searchButton;
  public View resultsView;

  public TextView titleView;

  public KeyboardPresenter presenter;

  /**
   * One shared listener serves all ten digit buttons and reads each digit from the tag that
   * bindDigitButton sets.
   */
  public final View.OnClickListener digitClickListener = new DigitClickListener();

  @Override public MenuController createLayoutConfig() {
    HeaderConfig.HeaderConfigBuilder h = new HeaderConfig.HeaderConfigBuilder();
    h.backgroundImage("template.mobile2.search.keyboard.screen.header.background.image");
    h.backgroundColor("template.mobile2.search.keyboard.screen.header.background.color");
    h.leftButtonType = HeaderButtonTypes.ButtonType.BACK;
    h.leftButtonImage = ((PanelConfigParser) AppContext.panelConfigParser).getImageUrl(
        "template.mobile2.search.keyboard.screen.header.button.left.image");
    h.titleText("template.mobile2.search.keyboard.screen.header.title.text.content");
    h.titleStyle("template.mobile2.search.keyboard.screen.header.title.text.style");
    h.subjectText("template.mobile2.search.keyboard.screen.header.subject.text.content");
    h.subjectStyle("template.mobile2.search.keyboard.screen.header.subject.text.style");
    HeaderConfig headerConfig = h.build();
    return new MenuController(headerConfig);
  }

  // --------------------------------------------------------------------------------------------

  public class DigitClickListener implements View.OnClickListener {

    @Override public void onClick(View v) {
      // The tag is the Integer stored by bindDigitButton, so this cast unboxes it; a view without
      // that tag would fail here.
      int digit = (int) v.getTag();
      ((PoiKeyboardSearchActivity) presenter.view).hideResults();
      // At most 8 digits can be typed
      if (presenter.digits.length() < 8) {
        // For example, digits "12" plus a tap on 7 give "127". Once eight digits are typed,
        // further taps only hide the results.
        presenter.digits.append(digit);
        presenter.updateDisplay();
      }
    }
  }

  public class ClearLongClickListener implements View.OnLongClickListener {

    @Override public boolean onLongClick(View v) {
      ((PoiKeyboardSearchActivity) presenter.view).hideResults();
      StringBuilder digits = presenter.digits;
      // The buffer is emptied in place, so the presenter keeps the same StringBuilder instance.
      digits.delete(0, digits.length());
      presenter.updateDisplay();
      // Returning true consumes the long press, so the delete button's normal click does not also
      // remove a character.
      return true;
    }
  }

  // --------------------------------------------------------------------------------------------

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search_keyboard);

    titleView = (TextView) findViewById(R.id.poi_title);
    resultsView = findViewById(R.id.results_layout);

    searchButton = findViewById(R.id.search_button);
    deleteButton = findViewById(R.id.delete_button);
    // This activity is the click listener for both buttons, and onClick tells them apart by
    // reference.
    IntentUtils.setOnClickListener(this, searchButton, deleteButton);
    deleteButton.setOnLongClickListener(new ClearLongClickListener());

    // Init all digit buttons
    bindDigitButton((TextView) findViewById(R.id.digit_0), 0);
    bindDigitButton((TextView) findViewById(R.id.digit_1), 1);
    bindDigitButton((TextView) findViewById(R.id.digit_2), 2);
    bindDigitButton((TextView) findViewById(R.id.digit_3), 3);
    bindDigitButton((TextView) findViewById(R.id.digit_4), 4);
    bindDigitButton((TextView) findViewById(R.id.digit_5), 5);
    bindDigitButton((TextView) findViewById(R.id.digit_6), 6);
    bindDigitButton((TextView) findViewById(R.id.digit_7), 7);
    bindDigitButton((TextView) findViewById(R.id.digit_8), 8);
    bindDigitButton((TextView) findViewById(R.id.digit_9), 9);

    // The 8 passed here equals the eight-digit cap that DigitClickListener checks.
    presenter = new KeyboardPresenter(
        this,
        RepositoryProvider.getPoiService(),
        IntentUtils.getTourId(getIntent()),
        8);

    // Draws the empty number before any key is pressed.
    presenter.updateDisplay();

    // Analytics
    trackPageView("SEARCH_KEYBOARD", "Recherche par clavier numérique", null);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Unsubscribes the last search so its result is not delivered after the activity is gone.
    presenter.subscription.unsubscribe();
  }

  public final void bindDigitButton(TextView view, int number) {
    view.setText(String.valueOf(number));
    // The number is autoboxed to an Integer, which DigitClickListener casts back.
    view.setTag(number);
    view.setOnClickListener(digitClickListener);
  }

  public void hideResults() {
    resultsView.setVisibility(View.INVISIBLE);
  }

  @Override public void onClick(View v) {
    if (v == searchButton) {
      ((PoiKeyboardSearchActivity) presenter.view).hideResults();
      // Cancels any earlier search so that only the result for the newly typed number arrives.
      presenter.subscription.unsubscribe();
      String number = presenter.digits.toString();
      ((NavigationActivity) presenter.view).trackEvent("SEARCH",
          Strings.concat("Numéro : ", number));
      // An empty number is still tracked but never searched.
      if (Strings.isNotEmpty(number)) {
        presenter.subscription = ((PoiApiService) presenter.service)
            .search(presenter.tourId, number)
            .subscribe(new KeyboardOnNext(presenter), new KeyboardOnError(presenter));
      }
    } else if (v == deleteButton) {
      ((PoiKeyboardSearchActivity) presenter.view).hideResults();
      if (presenter.digits.length() > 0) {
        StringBuilder digits = presenter.digits;
        // For example, "127" becomes "12". The length check above keeps an empty buffer from
        // throwing.
        digits.deleteCharAt(digits.length() - 1);
        presenter.updateDisplay();
      }
    }
  }
}
