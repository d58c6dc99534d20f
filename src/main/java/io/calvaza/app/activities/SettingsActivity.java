/*
 * Settings screen with three buttons, each of which sends an analytics event in the SETTINGS
 * category and then acts. One opens the system accessibility settings, one opens
 * ChooseLanguageActivity, and one clears the onboarding state and confirms with a toast. onCreate
 * only sets the layout and sends a page view; the header comes from configuration keys in
 * createLayoutConfig.
 */
package io.calvaza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import io.calvaza.app.R;

import unnamed.AppContext;
import unnamed.EventBuilder;
import unnamed.EventContext;
import unnamed.EventKeys;
import unnamed.EventSender;
import unnamed.HeaderConfig;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OnboardingDefaults;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.PrefsOnboardingStore;
import unnamed.AnalyticsTracker;

@OrientationLocker.OrientationRule
public class SettingsActivity extends NavigationActivity {

    @Override
    public MenuController createLayoutConfig() {
        final HeaderConfig.Builder builder = new HeaderConfig.Builder();

        builder.setBackgroundColor("template.mobile2.settings.screen.header.background.color");

        builder.setLeftButton(
            "template.mobile2.settings.screen.header.button.left.type",
            "template.mobile2.settings.screen.header.button.left.image"
        );

        builder.setTitle("template.mobile2.settings.screen.header.title.text.content");
        builder.setTitleStyle("template.mobile2.settings.screen.header.title.text.style");

        final HeaderConfig headerConfig = builder.build();

        return new MenuController(headerConfig);
    }

    public void onAccessibilityClick(final View view) {

        // Each event carries only a category and an action; the URL path and name are left null.
        final EventContext eventContext = new EventContext();
        final EventSender sender = AnalyticsTracker.getEventSender();
        final EventBuilder event = new EventBuilder(eventContext.attributes);
        event.put(EventKeys.URL_PATH, null);
        event.put(EventKeys.EVENT_CATEGORY, "SETTINGS");
        event.put(EventKeys.EVENT_ACTION, "Appuie sur le bouton de réglage de l'accessibilité\n");
        event.put(EventKeys.EVENT_NAME, null);
        sender.send(event);

        // System intent that opens the device's accessibility settings, outside this app.
        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    public void onChooseLanguageClick(final View view) {

        final EventContext eventContext = new EventContext();
        final EventSender sender = AnalyticsTracker.getEventSender();
        final EventBuilder event = new EventBuilder(eventContext.attributes);
        event.put(EventKeys.URL_PATH, null);
        event.put(EventKeys.EVENT_CATEGORY, "SETTINGS");
        event.put(EventKeys.EVENT_ACTION, "Appuie sur le bouton de choix de langue");
        event.put(EventKeys.EVENT_NAME, null);
        sender.send(event);

        startActivity(new Intent(this, ChooseLanguageActivity.class));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_mobile2_settings_screen);

        trackPageView(
            "SETTINGS",
            "Page de réglage des paramétres",
            null
            );
    }

    public void onResetOnboardingClick(final View view) {

        final EventContext eventContext = new EventContext();
        final EventSender sender = AnalyticsTracker.getEventSender();
        final EventBuilder event = new EventBuilder(eventContext.attributes);
        event.put(EventKeys.URL_PATH, null);
        event.put(EventKeys.EVENT_CATEGORY, "SETTINGS");
        event.put(EventKeys.EVENT_ACTION, "Appuie sur le bouton de RAZ de l'onboarding");
        event.put(EventKeys.EVENT_NAME, null);
        sender.send(event);

        // Clears every key in the onboarding store's preferences, not a single flag. apply writes
        // asynchronously, so the toast appears without waiting for the disk write.
        PrefsOnboardingStore prefsOnboardingStore = (PrefsOnboardingStore) OnboardingDefaults.STORE;
        prefsOnboardingStore.preferences.edit().clear().apply();

        final PanelConfigParser panelConfig = (PanelConfigParser) AppContext.config;
        // The confirmation text is looked up from configuration by key rather than from app
        // resources.
        final String text = panelConfig.asString(panelConfig.query.find("template.mobile2.settings.screen.onboarding.confirm.text.content"));
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
