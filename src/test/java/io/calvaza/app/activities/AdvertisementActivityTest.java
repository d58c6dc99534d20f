/*
 * Builds AdvertisementActivity after writing the advert link into the parsed panel settings, then
 * taps the body and the back button. Only the link is overwritten, so the header colour comes from
 * the settings as shipped.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import io.calvaza.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContext;
import unnamed.PanelConfigParser;

/** The advert screen: its header as the settings give it, a tap on the body follows the link. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {

    static AdvertisementActivity open(String link) {
        ((PanelConfigParser) AppContext.config).query.root.addProperty("template.mobile2.advertisement.screen.link", link);
        return Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
    }

    @Test
    public void aTapOnTheAdvertFollowsItsLinkAndMovesOn() {
        AdvertisementActivity activity = open("app://tour/3");
        assertEquals(0xFF37474F, ((ColorDrawable) activity.findViewById(R.id.container_advertisement_header).getBackground()).getColor());
        activity.findViewById(R.id.image_advertisement_body).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutALinkATapKeepsTheAdvertAndBackCloses() {
        // An empty link counts as no link, so the tap on the body leaves the screen open.
        AdvertisementActivity activity = open("");
        activity.findViewById(R.id.image_advertisement_body).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.button_advertisement_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
