/*
 * Turns a screen or feature name into an Intent that carries a fixed action string, so callers can
 * launch that feature without knowing its action. The input is matched case-sensitively against a
 * fixed set of names. A name outside the set, or null, yields null rather than an Intent. Only the
 * search case reads the preference holder, to attach a tour identifier as an extra.
 */
package unnamed;

import android.content.Intent;

public class ActionIntentConverter implements Converter {

    /**
     * Read only in the SearchEvvivo case, where it is cast to PrefsWrapper; any other
     * implementation fails there with ClassCastException.
     */
    public final PreferenceHolder provider;

    public ActionIntentConverter(PreferenceHolder provider) {
        this.provider = provider;
    }

    @Override
    public Object convert(Object o) {

        // A non-String input throws ClassCastException here; a null input passes, fails every
        // equals check and returns null.
        String action = (String) o;

        Intent intent = null;
        if ("Calendar".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_CALENDAR");
        } else if ("CalendarEvent".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_CALENDAR_EXIBIT");
        } else if ("TicketsMenu".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_TICKETS_MENU");
        } else if ("BuyTickets".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_BUY_TICKETS");
        } else if ("ScanTicket".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_SCAN_TICKET");
        } else if ("ImportTicket".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_IMPORT_TICKET");
        } else if ("MyTickets".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_MY_TICKETS");
        } else if ("AddNote".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_ADD_NOTE");
        } else if ("ExhibitList".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_EXHIBIT_LIST");
        } else if ("Settings".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_SETTINGS");
        } else if ("note".equals(action)) {
            // The names note, bookmark and Profile all produce the same profile action, so the
            // receiver cannot tell which of the three was requested.
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_PROFILE");
        } else if ("bookmark".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_PROFILE");
        } else if ("Profile".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_PROFILE");
        } else if ("ScanMenu".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_SCAN_MENU");
        } else if ("VideoViewer".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_VIDEO_VIEWER");
        } else if ("SearchEvvivo".equals(action)) {
            intent = new Intent("io.calvaza.rmngp.ACTION_LAUNCH_EVVIVO_SCAN");
            intent.putExtra("io.calvaza.android.rulesengine.intent.extra.TOUR_ID", ((PrefsWrapper) provider).getTourId());
        }
        return intent;
    }
}
