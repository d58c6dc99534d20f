/*
 * Builds a vertical side menu from configuration values: an optional profile header, then four
 * sections (onsite, exhibits, visit, social), each with a title, one tappable framed row per
 * configured entry and thin white divider lines. Each row's URL is stored in entryKeys at the same
 * index that is set as the row's tag. onClick uses that tag to turn a tapped row back into its key
 * and passes both to entrySelectedListener. Listeners are attached after construction through the
 * two setters.
 */
package io.calvaza.app.views.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.calvaza.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.CommonUtils;
import unnamed.ExtraLayoutParams;
import unnamed.ItemClickListener;
import unnamed.MenuEntry;
import unnamed.PanelConfigParser;
import unnamed.ProfileMenuView;

public class CalvazaMenuView extends LinearLayout implements View.OnClickListener {
    public FrameLayout userView;
    /**
     * Row URLs in display order across all sections; position n belongs to the row tagged n.
     */
    public final List<String> entryKeys = new ArrayList<>();
    /**
     * Starts as a NoOpItemClickListener so onClick has a listener to call before
     * setOnMenuEntrySelected runs.
     */
    public ItemClickListener<String> entrySelectedListener =
    new ItemClickListener.NoOpItemClickListener<>();

    public CalvazaMenuView(Context context, AttributeSet attr) {
        super(context, attr);
        setOrientation(LinearLayout.VERTICAL);

        PanelConfigParser config = (PanelConfigParser) AppContext.config;
        // One running row index is shared by all four sections and does not restart per section,
        // so it is always a valid entryKeys index; with two onsite entries, the first exhibits row
        // gets 2.
        int i = 0;
        // Only the exact value 1 enables the header; a missing key yields the default 0 and leaves
        // userView null.
        boolean userActive = config.getIntOrDefault(
        "template.mobile2.menu.screen.user.activation", 0) == 1;
        if (userActive) {
            userView = AppContext.wrapInFrame(new ProfileMenuView(getContext()), R.drawable.menu_entry_background);
            addView(userView);
        }

        config = (PanelConfigParser) AppContext.config;
        addTitle(config.asString(config.query.find(
        "template.rmngp.menu.screen.onsite.title.text.content")));

        for (MenuEntry entry : (ArrayList<MenuEntry>) (ArrayList) ((PanelConfigParser) AppContext.config)
                .getTexts("template.rmngp.menu.screen.onsite.entries")) {
            // The URL is appended before addEntry uses the same i, which keeps entryKeys and the
            // row tags aligned.
            entryKeys.add(entry.url);
            addEntry(entry.content, i++);
        }
        // A 3 px divider separates sections; social, the last section, gets none after it.
        addSpacer(3);

        config = (PanelConfigParser) AppContext.config;
        addTitle(config.asString(config.query.find(
        "template.rmngp.menu.screen.exhibits.title.text.content")));

        for (MenuEntry entry : (ArrayList<MenuEntry>) (ArrayList) ((PanelConfigParser) AppContext.config)
                .getTexts("template.rmngp.menu.screen.exhibits.entries")) {
            entryKeys.add(entry.url);
            addEntry(entry.content, i++);
        }
        addSpacer(3);

        config = (PanelConfigParser) AppContext.config;
        addTitle(config.asString(config.query.find(
        "template.rmngp.menu.screen.visit.title.text.content")));

        for (MenuEntry entry : (ArrayList<MenuEntry>) (ArrayList) ((PanelConfigParser) AppContext.config)
                .getTexts("template.rmngp.menu.screen.visit.entries")) {
            entryKeys.add(entry.url);
            addEntry(entry.content, i++);
        }
        addSpacer(3);

        config = (PanelConfigParser) AppContext.config;
        addTitle(config.asString(config.query.find(
        "template.rmngp.menu.screen.social.title.text.content")));

        for (MenuEntry entry : (ArrayList<MenuEntry>) (ArrayList) ((PanelConfigParser) AppContext.config)
                .getTexts("template.rmngp.menu.screen.social.entries")) {
            entryKeys.add(entry.url);
            addEntry(entry.content, i++);
        }
    }

    public final void addEntry(String title, int index) {
        TextView textView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.menu_entry, this, false);
        textView.setText(title);
        FrameLayout frame = AppContext.wrapInFrame(textView, R.drawable.menu_entry_background);
        // onClick reads this Integer back to find the row's key.
        frame.setTag(index);
        frame.setOnClickListener(this);
        addView(frame);
        addSpacer(1);
    }

    /**
     * height is in raw pixels, unlike the 12 dp side margins, so dividers stay 1 or 3 px thick on
     * every screen density.
     */
    public final void addSpacer(int height) {
        View spacer = new View(getContext());
        ViewGroup.MarginLayoutParams params = new ExtraLayoutParams.MarginParams(
        ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.leftMargin = CommonUtils.dpToPx(12);
        params.rightMargin = CommonUtils.dpToPx(12);
        spacer.setBackgroundColor(Color.WHITE);
        spacer.setLayoutParams(params);
        addView(spacer);
    }

    public final void addTitle(String titleText) {
        TextView titleView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.menu_title, this, false);
        titleView.setText(titleText);
        addView(titleView);
        addSpacer(1);
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Skips views whose tag is not an Integer; only rows added by addEntry register this class
        // as their click listener.
        if (tag instanceof Integer) {
            int index = (int) tag;
            entrySelectedListener.onItemClick(view, entryKeys.get(index), index);
        }
    }

    public void setOnMenuEntrySelected(ItemClickListener<String> listener) {
        entrySelectedListener = listener;
    }

    public void setUserViewClickListener(OnClickListener listener) {
        // userView exists only when the header was enabled in configuration; otherwise the
        // listener is dropped.
        if (userView != null) {
            userView.setOnClickListener(listener);
        }
    }
}
