/*
 * Offers each supported locale as a button, saves the chosen one and restarts the app at
 * SplashActivity. onCreate shows the configured text, records a page view and maps every supported
 * locale name to a LabeledItem. It then adds all items to the LinkViewGroup in one call, passing
 * this activity as the ItemViewFactory whose createView builds each button. A click on a view
 * whose tag is a locale string sends an analytics event, stores the locale under "user-locale" and
 * clears the task to reopen the splash screen.
 */
package io.calvaza.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.group.LinkViewGroup;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.EmptySubscription;
import unnamed.EventBuilder;
import unnamed.EventContext;
import unnamed.EventKeys;
import unnamed.EventSender;
import unnamed.HeaderConfig;
import unnamed.ItemSink;
import unnamed.ItemViewFactory;
import unnamed.LabeledItem;
import unnamed.LocaleProvider;
import unnamed.PreferenceLocaleProvider;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.PanelParser;
import unnamed.SharedPrefsStore;
import unnamed.Strings;
import unnamed.AnalyticsTracker;

@OrientationLocker.OrientationRule
public class ChooseLanguageActivity extends NavigationActivity implements View.OnClickListener, ItemViewFactory {

    /**
     * Set once in the constructor; the locale list and the preference store are both reached by
     * casting it to PreferenceLocaleProvider.
     */
    public final LocaleProvider localeProvider;
    /**
     * Starts as an EmptySubscription, so the unsubscribe calls in onCreate and onDestroy never
     * meet null.
     */
    public Subscription subscription;

    public ChooseLanguageActivity() {
        this.localeProvider = ComponentHolder.localeProvider();
        this.subscription = new EmptySubscription();
    }

    @Override
    public MenuController createLayoutConfig() {
        final HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.setBackgroundColor("template.rmngp.language.screen.header.background.color");
        builder.setBackgroundImage("template.rmngp.language.screen.header.background.image");
        builder.setLeftButton("template.rmngp.language.screen.header.button.left.type", "template.rmngp.language.screen.header.button.left.image");
        final HeaderConfig config = builder.build();

        return new MenuController(config);
    }

    @Override
    public View createView(Context context, Object data) {

        final LabeledItem item = (LabeledItem) data;
        // The view is inflated without a parent, so its layout parameters are set explicitly
        // below.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_button_text, null, false);
        final TextView text = (TextView) view.findViewById(android.R.id.text1);

        final PanelParser parser = AppContext.panelParser;
        // The displayed label comes from configuration rather than from item.label; for example,
        // the name "en" reads the key "template.rmngp.splash.screen.locale.en.text.content".
        final String key = Strings.concat(Strings.builder("template.rmngp.splash.screen.locale."), item.name, ".text.content");
        final String label = ((PanelConfigParser) parser).getString(key);

        text.setText(label);

        // Each button fills the width and is 56dp tall, with an 18dp gap below; dpToPx converts
        // both values for the screen density.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(56));

        params.bottomMargin = CommonUtils.dpToPx(18);

        view.setLayoutParams(params);
        view.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        // Only views tagged with a String act on a click; the tag is taken as the locale code.
        if (v.getTag() instanceof String) {

            final String locale = (String) v.getTag();

            final EventContext ctx = new EventContext();
            final EventSender sender = AnalyticsTracker.sender();
            final EventBuilder event = new EventBuilder(ctx.properties);
            event.put(EventKeys.URL_PATH, null);
            event.put(EventKeys.EVENT_CATEGORY, "Choix de langue");
            event.put(EventKeys.EVENT_ACTION, locale);
            event.put(EventKeys.EVENT_NAME, null);
            sender.send(event);

            final SharedPrefsStore store = (SharedPrefsStore) ((PreferenceLocaleProvider) localeProvider).preferences;
            // The locale is written directly through the provider's preference editor, under the
            // key "user-locale".
            store.editor.putString("user-locale", locale);
            store.editor.apply();

            // NEW_TASK combined with CLEAR_TASK empties the existing task, so the app restarts
            // from the splash screen with nothing behind it.
            final Intent intent = new Intent(this, SplashActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);

        final TextView text = (TextView) findViewById(R.id.text);

        AppContext.styler.applyText(text, "template.rmngp.language.screen.text.content");

        trackPageView("LOCALE", "Choix de langue", null);

        final LinkViewGroup linkGroup = (LinkViewGroup) findViewById(R.id.group);
        // Any earlier subscription is dropped before a new one replaces it.
        subscription.unsubscribe();

        // toList gathers every mapped locale so the group receives all of them at once; errors go
        // to ItemSink.
        subscription = Observable.from(((PreferenceLocaleProvider) localeProvider).supportedLocales.get())
                .map(new Func1<String, LabeledItem>() {

                    @Override
                    public LabeledItem call(String name) {

                        final LabeledItem.Builder builder = new LabeledItem.Builder();
                        builder.name = name;
                        // The label is only a copy of the name, because createView reads its text
                        // from configuration.
                        builder.label = name;

                        return new LabeledItem(builder);
                    }
                })
                .toList()
                .subscribe(new Action1<List<LabeledItem>>() {

                    @Override
                    public void call(List<LabeledItem> items) {
                        linkGroup.addViews(items, ChooseLanguageActivity.this, false);
                    }
                }, new ItemSink());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }
}
