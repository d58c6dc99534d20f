/*
 * Click handlers for a navigation drawer and toolbar. Most first send a tracking event, built from
 * a new EventContext with a category, an action text and a null URL path and name, and only then
 * act: closing or opening the drawer, routing a link event through the shared event bus, finishing
 * the activity or starting the notification screen. The three drawer-closing handlers are inner
 * classes tied to a MenuController instance. The activity handlers and the open handler are static
 * and need only their constructor argument.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import io.calvaza.app.activities.NotificationActivity;

import java.util.Objects;

public class MenuController
{
  public final LayoutConfig config;
  
  public MenuController(LayoutConfig paramLayoutConfig)
  {
    this.config = paramLayoutConfig;
  }
  
  /**
   * Inner class, so it is built through a controller, as in controller.new
   * MenuCloseListener(drawer); it records the close, then shuts the drawer.
   */
  public class MenuCloseListener
        implements View.OnClickListener
    {
        public final DrawerLayout drawer;

        public MenuCloseListener(DrawerLayout paramDrawerLayout) {
            this.drawer = paramDrawerLayout;
        }



        public void onClick(View paramView)
        {
            EventContext localEventContext = new EventContext();
            EventSender localEventSender = AnalyticsTracker.eventSender();
            EventBuilder localEventBuilder = new EventBuilder(localEventContext.fields);
            // URL path and event name are given null, so only category and action carry values set
            // here.
            localEventBuilder.set(EventField.URL_PATH, null);
            localEventBuilder.set(EventField.EVENT_CATEGORY, "MENU");
            localEventBuilder.set(EventField.EVENT_ACTION, "Fermeture du menu");
            localEventBuilder.set(EventField.EVENT_NAME, null);
            // The event is sent before the drawer moves, so it is recorded even if closeDrawer
            // then throws.
            localEventSender.send(localEventBuilder);
            // Closes the drawer on the same edge that MenuOpenClickListener opens.
            this.drawer.closeDrawer(8388611);
        }
    }

  /**
   * The String element is treated as a link: it is appended to the action text and turned into a
   * navigation event by selectLinkEvent.
   */
  public class MenuItemClickListener
        implements ItemClickListener<String>
    {
        public final DrawerLayout drawer;

        public MenuItemClickListener(DrawerLayout paramDrawerLayout) {
            this.drawer = paramDrawerLayout;
        }

        public void onItemClick(View paramView, String paramString, int paramInt)
        {
            EventContext localEventContext = new EventContext();
            // Example: the element "/agenda" yields the fixed prefix followed by "/agenda"; a null
            // element appends the text "null".
            String str = "Clique sur l'élément du menu avec comme lien : "+paramString;
            EventSender localEventSender = AnalyticsTracker.eventSender();
            EventBuilder localEventBuilder = new EventBuilder(localEventContext.fields);
            localEventBuilder.set(EventField.URL_PATH, null);
            localEventBuilder.set(EventField.EVENT_CATEGORY, "MENU");
            localEventBuilder.set(EventField.EVENT_ACTION, str);
            localEventBuilder.set(EventField.EVENT_NAME, null);
            // Tracking is sent first, then the link event goes to the bus, then the drawer closes;
            // a bus of any type other than RequestDispatcher fails the cast.
            localEventSender.send(localEventBuilder);
            ((RequestDispatcher) AppRouter.eventBus).handleEvent(CommonUtils.selectLinkEvent(paramString));
            this.drawer.closeDrawer(8388611);
        }
    }

    /**
     * Inner class whose target is not passed in but read from the config on each click, so it
     * follows the config's current value.
     */
    public class ProfileClickListener
            implements View.OnClickListener
    {
        public final DrawerLayout drawer;

        public ProfileClickListener(DrawerLayout paramDrawerLayout) {
            this.drawer = paramDrawerLayout;
        }

        public void onClick(View paramView)
        {
            EventContext localEventContext = new EventContext();
            EventSender localEventSender = AnalyticsTracker.eventSender();
            EventBuilder localEventBuilder = new EventBuilder(localEventContext.fields);
            localEventBuilder.set(EventField.URL_PATH, null);
            localEventBuilder.set(EventField.EVENT_CATEGORY, "MENU");
            localEventBuilder.set(EventField.EVENT_ACTION, "Clique sur le bouton profil");
            localEventBuilder.set(EventField.EVENT_NAME, null);
            localEventSender.send(localEventBuilder);
            // Any config type other than PanelConfigParser throws ClassCastException here, after
            // the tracking event has already been sent.
            PanelConfigParser localConfigStore = (PanelConfigParser) AppContext.config;
            // The link is looked up under template.mobile2.menu.screen.user.link and wrapped by
            // selectLinkEvent like a menu element link.
            AnalyticsEvent localLinkEvent = CommonUtils.selectLinkEvent(localConfigStore.asString(localConfigStore.query.find("template.mobile2.menu.screen.user.link")));
            ((RequestDispatcher) AppRouter.eventBus).handleEvent(localLinkEvent);
            this.drawer.closeDrawer(8388611);
        }
    }

  /**
   * Static; closes the given activity without sending a tracking event.
   */
  public static class FinishClickListener implements View.OnClickListener
        {
            public final NavigationActivity navigationActivity;

            public FinishClickListener(NavigationActivity paramNavigationActivity) {
                this.navigationActivity = paramNavigationActivity;
            }

            public void onClick(View paramView)
            {
                this.navigationActivity.finish();
            }
        }

  /**
   * Static; each click sends a tracking event in the OVERFLOW_MENU category rather than MENU.
   */
  public static class OverflowMenuClickListener implements View.OnClickListener
    {
        public final NavigationActivity navigationActivity;

        public OverflowMenuClickListener(NavigationActivity paramNavigationActivity) {
            this.navigationActivity = paramNavigationActivity;
        }

        public void onClick(View paramView)
        {
            EventContext localEventContext = new EventContext();
            EventSender localEventSender = AnalyticsTracker.eventSender();
            EventBuilder localEventBuilder = new EventBuilder(localEventContext.fields);
            localEventBuilder.set(EventField.URL_PATH, null);
            localEventBuilder.set(EventField.EVENT_CATEGORY, "OVERFLOW_MENU");
            localEventBuilder.set(EventField.EVENT_ACTION, "Clique sur le bouton d'ouverture du sous menu");
            localEventBuilder.set(EventField.EVENT_NAME, null);
            localEventSender.send(localEventBuilder);
            Objects.requireNonNull(this.navigationActivity);
        }
    }
  
  /**
   * Opens NotificationActivity from the given activity, with no extras and no tracking event.
   */
  public static class NotificationClickListener
        implements View.OnClickListener
    {
        public final NavigationActivity navigationActivity;

        public NotificationClickListener(NavigationActivity paramNavigationActivity) {
            this.navigationActivity = paramNavigationActivity;
        }

        public void onClick(View paramView)
        {
            Intent localIntent = new Intent(this.navigationActivity, NotificationActivity.class);
            this.navigationActivity.startActivity(localIntent);
        }
    }

    /**
     * Static, unlike the close handler, so it needs only the drawer and no controller.
     */
    public static class MenuOpenClickListener implements View.OnClickListener
    {
        public final DrawerLayout drawer;

        public MenuOpenClickListener(DrawerLayout paramDrawerLayout) {
            this.drawer = paramDrawerLayout;
        }

        public void onClick(View paramView)
        {
            EventContext localEventContext = new EventContext();
            EventSender localEventSender = AnalyticsTracker.eventSender();
            EventBuilder localEventBuilder = new EventBuilder(localEventContext.fields);
            localEventBuilder.set(EventField.URL_PATH, null);
            localEventBuilder.set(EventField.EVENT_CATEGORY, "MENU");
            localEventBuilder.set(EventField.EVENT_ACTION, "Affichage du menu");
            localEventBuilder.set(EventField.EVENT_NAME, null);
            localEventSender.send(localEventBuilder);
            // The start-edge drawer opens animated. A layout without one throws
            // IllegalArgumentException after the event is already sent.
            this.drawer.openDrawer(8388611, true);
        }
    }
}
