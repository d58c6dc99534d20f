/*
 * Just before controlsView draws, unregisters itself, then adds a highlighted onboarding item
 * anchored on controlsView and tagged map.selector to the activity's onboarding screen, and shows
 * that screen.
 */
package unnamed;

import android.view.ViewTreeObserver;

import io.calvaza.app.activities.PoiMapActivity;

public class PoiMapPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	public final PoiMapActivity activity;

	public PoiMapPreDrawListener(PoiMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {

		// Removing the listener first makes this run once; left registered, it would add another
		// item on every draw pass.
		activity.controlsView.getViewTreeObserver().removeOnPreDrawListener(this);

		OnboardingScreen adapter = activity.getOnboardingScreen();
		adapter.textColor = ComponentHolder.getInstance().getTextColor();


		final SectionItem.SectionItemBuilder builder = activity.createOnboardingItem("template.rmngp.onboarding.map.selector.text.content");

		// target the reference view
		builder.anchor = activity.controlsView;

		builder.tag = "map.selector";
		builder.highlighted = true;

		SectionItem sectionItem = new SectionItem(builder);

		adapter.items.add(sectionItem);
		adapter.show();

		// Returning true lets the current draw go ahead.
		return true;
	}
}
