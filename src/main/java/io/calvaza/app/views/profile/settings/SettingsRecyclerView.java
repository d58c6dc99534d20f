/*
 * A vertical settings list of five rows, filled from the profile accessor and the preferences
 * store, which writes the edited values back when the view leaves the window. The constructor
 * turns first name, last name and e-mail into type-0 rows, the newsletter flag into a type-1 row,
 * and adds a type-2 "dp" row with an empty value. onDetachedFromWindow reads rows 0 to 3 back by
 * position, so the row order set in the constructor decides where each value is stored.
 * DividerDecoration spaces the rows and draws a line below the laid-out rows.
 */
package io.calvaza.app.views.profile.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import unnamed.ComponentHolder;
import unnamed.CommonUtils;
import unnamed.PrefsSource;
import unnamed.ProfileAccessor;
import unnamed.ProfileSetting;
import unnamed.ProfileSettingsAdapter;
import unnamed.SharedPrefsStore;

public class SettingsRecyclerView extends RecyclerView {

    public final ProfileSettingsAdapter adapter;
    /**
     * Cast to SharedPrefsStore both when reading the flag and when writing it back, so any other
     * implementation here makes both casts throw ClassCastException.
     */
    public final PrefsSource preferences;
    public final ProfileAccessor profile;

    //region Constructors

    public SettingsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.profile = ComponentHolder.getProfileAccessor();
        this.preferences = CommonUtils.createPreferencesEditor();
        this.adapter = new ProfileSettingsAdapter();
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // The 18dp outer padding is separate from the 8dp row spacing given to the decoration;
        // with clipping off, rows scroll through the padded area instead of being cut at it.
        int spacing = CommonUtils.dpToPx(18);
        addItemDecoration(new DividerDecoration(CommonUtils.dpToPx(8)));
        setPadding(spacing, spacing, spacing, spacing);
        setClipToPadding(false);

        setHasFixedSize(true);
        setAdapter(this.adapter);

        // Array order fixes adapter positions: 0 first name, 1 last name, 2 e-mail, 3 newsletter.
        // Moving or inserting a row means changing the index reads in onDetachedFromWindow too.
        ProfileSetting[] settings = new ProfileSetting[5];
        settings[0] = createItem("firstname", this.profile.getFirstName());
        settings[1] = createItem("lastname", this.profile.getLastName());
        settings[2] = createItem("email", this.profile.getEmail());
        ProfileSetting.Builder newsletterBuilder = new ProfileSetting.Builder();
        newsletterBuilder.type = 1;
        newsletterBuilder.key = "want.newsletter";
        // Reads false when the key has never been written; the same key is written back on detach.
        newsletterBuilder.value = ((SharedPrefsStore) this.preferences).preferences.getBoolean("want.newsletter", false);
        settings[3] = new ProfileSetting(newsletterBuilder);
        ProfileSetting.Builder dpBuilder = new ProfileSetting.Builder();
        dpBuilder.type = 2;
        dpBuilder.key = "dp";
        // The "dp" row has no value to load and is not saved back on detach.
        dpBuilder.value = "";
        settings[4] = new ProfileSetting(dpBuilder);
        List<ProfileSetting> items = Arrays.asList(settings);
        // Clearing before addAll replaces any earlier contents, so the list always holds exactly
        // these five rows.
        this.adapter.items.clear();
        this.adapter.items.addAll(items);
        // notify the adapter's observers that the data set changed
        this.adapter.notifyDataSetChanged();
    }


    //endregion

    /**
     * Leaving the screen keeps what the rows hold where the constructor read it: the names and
     * e-mail in the profile, the newsletter flag under "want.newsletter".
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.profile.setFirstName(this.adapter.items.get(0).getText());
        this.profile.setLastName(this.adapter.items.get(1).getText());
        this.profile.setEmail(this.adapter.items.get(2).getText());
        SharedPrefsStore store = (SharedPrefsStore) this.preferences;
        store.editor.putBoolean("want.newsletter", this.adapter.items.get(3).isChecked());
        store.editor.apply();
    }

    //region Private methods

    public final ProfileSetting createItem(String key, String value) {
        ProfileSetting.Builder builder = new ProfileSetting.Builder();
        builder.type = 0;
        builder.key = key;
        builder.value = value;
        return new ProfileSetting(builder);
    }

    //endregion

    //region Private classes

    public class DividerDecoration extends ItemDecoration {

        /**
         * Used as both the top and bottom offset of every row and as the distance of each divider
         * below its row.
         */
        public final int spacing;
        public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
            {
                setColor(Color.BLACK);
            }
        };

        public DividerDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.top = outRect.bottom = this.spacing;
        }

        @Override public void onDraw(Canvas c, RecyclerView parent, State state) {
            int left = parent.getPaddingLeft();
            // The line runs between the left and right padding edges, so it spans the content
            // width rather than the full view.
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Indices count the currently laid-out children, not adapter positions, so after
                // scrolling the two skipped views may hold other rows than the first two items.
                if (i < 2) {
                    continue;
                }

                View child = parent.getChildAt(i);
                float lineY = child.getBottom() + this.spacing;
                c.drawLine(left, lineY, right, lineY, this.dividerPaint);
            }
        }
    }

    //endregion
}
