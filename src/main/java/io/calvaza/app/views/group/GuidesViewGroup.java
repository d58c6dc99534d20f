/*
 * Shows a header with a guide count and title above a two-column guide grid. When there are more
 * than two guides, setItems measures the view's height with only the first two and then with all
 * of them over successive pre-draw passes. It then moves the whole view down by the difference so
 * it starts collapsed. Tapping the header animates between that offset and zero and turns the
 * arrow view to match.
 */
package io.calvaza.app.views.group;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.views.group.guides.GuideRecyclerView;

import java.util.List;

import unnamed.AppContext;
import unnamed.Guide;
import unnamed.TemplateTextProvider;

public class GuidesViewGroup extends LinearLayout implements View.OnClickListener {

    public final TextView countView, titleView;

    public final GuideRecyclerView guidesList;

    public final View arrowView;

    /**
     * Height difference between the full list and the two-item list, set by the pre-draw listener;
     * it stays 0 until three or more guides have been measured.
     */
    public int translationOffset;

    public GuidesViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.view_guides, this);

        countView = (TextView) findViewById(R.id.guides_count);
        titleView = (TextView) findViewById(R.id.guides_title);

        guidesList = (GuideRecyclerView) findViewById(R.id.guides_view);

        arrowView = findViewById(R.id.container);

        findViewById(R.id.header_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With two or fewer guides nothing is hidden, so taps do nothing. A positive translation
        // means collapsed: expanding animates back to 0 with the arrow at 180 degrees, and
        // collapsing moves down by translationOffset with the arrow at 0.
        if (guidesList.getAdapter().getItemCount() > 2) {
            if (getTranslationY() > 0) {
                ObjectAnimator.ofFloat(this, "translationY", 0).start();
                ObjectAnimator.ofFloat(arrowView, "rotation", 180).start();
            } else {
                ObjectAnimator.ofFloat(this, "translationY", translationOffset).start();
                ObjectAnimator.ofFloat(arrowView, "rotation", 0).start();
            }
        }
    }

    public void setItems(final List<Guide> items) {

        // Update header
        countView.setText(String.valueOf(items.size()));
        // Title text comes from the app's template strings: the singular entry for exactly one
        // guide and the plural entry for any other count, zero included.
        if (items.size() == 1) {
            TemplateTextProvider provider = (TemplateTextProvider) AppContext.textProvider;
            titleView.setText(provider.resolve(provider.strings.get("template.mobile2.exhibit.screen.guides.title.single.text.content")));
        } else {
            TemplateTextProvider provider = (TemplateTextProvider) AppContext.textProvider;
            titleView.setText(provider.resolve(provider.strings.get("template.mobile2.exhibit.screen.guides.title.text.content")));
        }

        if (items.size() > 2) {
            // Show the first two items only
            guidesList.setItems(items.size() >= 2 ? items.subList(0, 2) : items);

            // Schedule collapsed state
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                public int firstHeight = -1, secondHeight = -1;

                @Override
                public boolean onPreDraw() {

                    // First pass stores the height with two items, binds the full list and cancels
                    // this draw so another layout pass runs.
                    if (firstHeight < 0) {
                        firstHeight = getHeight();

                        // Add remaining items and redraw
                        guidesList.setItems(items);
                        return false;
                    }

                    if (secondHeight < 0) {
                        secondHeight = getHeight();
                        return false;
                    }

                    // Third pass: for example 300 px collapsed and 540 px full gives an offset of
                    // 240, and the view is moved down by that much before it is drawn. The
                    // listener then removes itself, so this runs once per setItems call.
                    translationOffset = secondHeight - firstHeight;
                    arrowView.setRotation(0);
                    setTranslationY(translationOffset);

                    getViewTreeObserver().removeOnPreDrawListener(this);

                    return true;
                }
            });

            arrowView.setVisibility(VISIBLE);

        } else {
            // Two or fewer guides: clears any offset left from an earlier, longer list and hides
            // the arrow while keeping its space in the layout.
            setTranslationY(0);
            arrowView.setVisibility(INVISIBLE);

            guidesList.setItems(items);
        }
    }
}
