/*
 * Free-text search of a tour's POIs, narrowed by usage filters. Each edit of the search field
 * writes the text both to the presenter and back into this activity's own intent extra, then
 * refreshes the presenter. Choosing a filter takes the selected usage from the intent-backed
 * filter repository and refreshes in the same way. onCreate seeds the query from that same extra
 * before the first refresh. Tapping a result dispatches a POI event, marked as a text search, on
 * the app event bus.
 */
package io.calvaza.app.activities.search;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.search.recyclerview.SearchFilterRecyclerView;

import unnamed.AppContext;
import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.EmptyTextWatcher;
import unnamed.FilterRepository;
import unnamed.HeaderConfig;
import unnamed.IntentFilterRepository;
import unnamed.IntentUtils;
import unnamed.ItemClickListener;
import unnamed.ItemRecyclerView;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.PoiItem;
import unnamed.RepositoryProvider;
import unnamed.RequestDispatcher;
import unnamed.SearchFilter;
import unnamed.SearchSource;
import unnamed.TextSearchPresenter;
import unnamed.TextSearchView;
import unnamed.UsageConverter;

/**
 * Activity that lets the visitor search the web app server for POI using
 * text and filters.
 */
@OrientationLocker.OrientationRule
public class PoiTextSearchActivity extends NavigationActivity implements TextSearchView {

  public static final int DEFAULT_INDEX = 0;
  public ItemRecyclerView resultView;
  /**
   * Starts as FilterRepository.DEFAULT and is replaced in onCreate by a repository built from the
   * launch intent.
   */
  public FilterRepository filterRepository = FilterRepository.DEFAULT;
  public EditText searchEditText;

  public TextSearchPresenter presenter;

  @Override public MenuController createLayoutConfig() {
    HeaderConfig.HeaderConfigBuilder h = new HeaderConfig.HeaderConfigBuilder();
    h.backgroundImage("template.mobile2.search.text.screen.header.background.image");
    h.backgroundColor("template.mobile2.search.text.screen.header.background.color");
    h.leftButton("template.mobile2.search.text.screen.header.button.left.type",
        "template.mobile2.search.text.screen.header.button.left.image");
    h.titleText("template.mobile2.search.text.screen.header.title.text.content");
    h.titleStyle("template.mobile2.search.text.screen.header.title.text.style");
    h.subjectText("template.mobile2.search.text.screen.header.subject.text.content");
    h.subjectStyle("template.mobile2.search.text.screen.header.subject.text.style");
    HeaderConfig headerConfig = h.build();
    return new MenuController(headerConfig);
  }

  public View loadingView;
  public View subjectView;
  public View backgroundView;

  /**
   * Listener for the search keyboard return key.
   * Hides the keyboard.
   */
  public class EditorActionListener implements TextView.OnEditorActionListener {

    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Only the search action hides the keyboard, since the query already refreshes on every
      // keystroke. Returning false leaves other actions to their default handling.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
            Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return true;
      }
      return false;
    }
  }

  /**
   * Watcher for the search field text changes.
   * Changes the search parameters.
   */
  public class SearchTextWatcher extends EmptyTextWatcher {

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      // Reads the whole field rather than s; for example, typing "mu" and then "s" refreshes with
      // "mu" and then "mus".
      final String searchText = searchEditText.getText().toString();
      // Stored in the intent under the same key that onCreate reads.
      getIntent().putExtra("io.calvaza.app.extra.TEXT_FILTER", searchText);
      presenter.text = searchText;
      presenter.refresh();
    }
  }

  public final ItemClickListener<SearchFilter> filterSelectListener =
      new ItemClickListener<SearchFilter>() {
        @Override public void onItemClick(View v, SearchFilter item, int position) {
          // Hides the soft keyboard before the new filter is applied.
          InputMethodManager imm = (InputMethodManager) getSystemService(
              Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
          // The filter comes from the repository's selected usage, not from the clicked item or
          // position, so the repository must already hold the new selection when this runs.
          PoiTextSearchActivity.this.presenter.filter =
              PoiTextSearchActivity.this.filterRepository.getSelectedUsage();
          presenter.refresh();
        }
      };

  public final ItemClickListener<PoiItem> resultClickListener = new ItemClickListener<PoiItem>() {
    @Override public void onItemClick(View v, PoiItem item, int position) {
      ((RequestDispatcher) AppRouter.eventBus).dispatch(
          CommonUtils.createPoiEvent(item.id, SearchSource.TEXT));
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search_text);

    searchEditText = (EditText) findViewById(R.id.search_field);
    searchEditText.setOnEditorActionListener(new EditorActionListener());
    // Every keystroke refreshes the presenter through this watcher.
    searchEditText.addTextChangedListener(new SearchTextWatcher());
    PanelConfigParser panelConfig = (PanelConfigParser) AppContext.panelConfigParser;
    // The hint is the text configured under this template key in the panel configuration.
    searchEditText.setHint(
        panelConfig.asString(
            panelConfig.query.find("template.mobile2.search.text.screen.input.text.content")));

    loadingView = findViewById(R.id.loading_view);
    subjectView = findViewById(R.id.subject_container);
    backgroundView = findViewById(R.id.background_view);

    // Set before the filter list receives the repository, so that list and filterSelectListener
    // share this one instance.
    filterRepository = new IntentFilterRepository(getIntent());

    SearchFilterRecyclerView usageLayout = (SearchFilterRecyclerView) findViewById(
        R.id.filter_usage_recycler_view);
    usageLayout.setSearchFilterRepository(filterRepository);
    usageLayout.setOnItemSelectedListener(filterSelectListener);

    resultView = (ItemRecyclerView) findViewById(R.id.result_search_recycler_view);
    resultView.setUsageConverter(new UsageConverter(AppRouter.instance));
    resultView.setOnItemSelectedListener(resultClickListener);

    presenter = new TextSearchPresenter(this, RepositoryProvider.getPoiService(),
        IntentUtils.getTourId(getIntent()));
    // A missing extra becomes an empty query, so the presenter's text is never null.
    String text = getIntent().getStringExtra("io.calvaza.app.extra.TEXT_FILTER");
    if (text == null) text = "";
    presenter.text = text;
    // The first refresh runs with the restored or empty text, before the user has clicked any
    // filter.
    presenter.refresh();

    // Analytics
    trackPageView("SEARCH_TEXT", "Recherche full-text", null);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Unsubscribes the presenter's current subscription when the activity is destroyed.
    presenter.subscription.unsubscribe();
  }
}
