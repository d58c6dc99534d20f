/*
 * Builds the real home activity under Robolectric and checks what two of its views show from the
 * settings it loads at startup: the footer holds one link labelled "Search" whose tag is its
 * target, and the news view reads "News".
 */
package io.calvaza.app.views.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import io.calvaza.app.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's news line and footer links, from the shipped panel settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeFooterNewsTest {

    @Test
    public void homeShowsTheFooterLinksAndTheNews() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFooterView footer = (HomeFooterView) home.findViewById(io.calvaza.app.R.id.home_footer);
        // A count of one ties the footer to exactly the link entries in the settings the activity
        // loads, so adding an entry there changes this number.
        assertEquals(1, footer.getChildCount());
        assertEquals("Search", ((TextView) footer.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // The link's target is kept as the child view's tag, so the test reads it from the tag and
        // the label from text1.
        assertEquals("calvaza://local/search:text", footer.getChildAt(0).getTag());

        HomeNewsView news = (HomeNewsView) home.findViewById(io.calvaza.app.R.id.home_news);
        assertEquals("News", news.getText().toString());
    }
}
