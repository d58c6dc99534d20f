/*
 * Accepts a collapsible text view only when a stored flag for this rule's description is set, and
 * then sends a "Reader" intent carrying the view's text. Its collaborators are fetched from global
 * lookups once, in the constructor. When the flag is unset, it returns false and sends nothing.
 */
package unnamed;

import android.content.Intent;

import io.calvaza.app.views.textview.collapsible.CollapsibleTextView;

public class ExpandDescriptionRule extends CollapsibleViewFilter {

    public String description;

    public final IntentSender rulesEngine;

    public final Converter<String, Intent> intentConverter;
    public final NotificationSettings settings;

    public ExpandDescriptionRule(final String description) {

        this.rulesEngine = ServiceLocator.getIntentSender();
        this.intentConverter = FactoryRegistry.getIntentConverter();
        this.settings = AppRouter.notificationSettings;
        this.description = description;

    }

    @Override
    public boolean accept(final CollapsibleTextView view) {

        final FeatureFlags store = settings.flags;
        // The key combines the description with a fixed suffix, so each description has its own
        // flag.
        final String key = settings.buildKey(description, "expandsDescriptionInReaderScreen");

        if( store.getBoolean(key) ) {

            final Intent intent = intentConverter.convert("Reader");
            final IntentSender rulesEngine = this.rulesEngine;
            // The view's current text travels as an extra on the converted intent.
            intent.putExtra("io.calvaza.android.rulesengine.intent.extra.TEXT", view.getText());
            rulesEngine.send(intent);

            return true;

        }

        return false;

    }

}
