/*
 * Binds a PoiNotification into a notification list row. The constructor looks up the row's views
 * once and reads a title template from AppContext.config. bind fills the title, description and
 * image from the item's POI and attaches a separate analytics click event to each of the two
 * action views. Notifications of other types get only the base class binding.
 */
package unnamed;

import android.view.View;

import io.calvaza.app.views.images.UrlImageView;
import io.calvaza.app.views.textview.UiTextView;

public class PoiNotificationViewHolder extends NotificationListAdapter.NotificationHolder {

    public static final int VIEW_TYPE = 0;

    public final UiTextView titleView;
    public final UiTextView descriptionView;
    public final UrlImageView imageView;
    public final View mapAction;
    public final View detailsAction;
    /**
     * Read once per holder; when it is empty, bind shows the plain title.
     */
    public final String titleTemplate;

    public PoiNotification item;

    public PoiNotificationViewHolder(View itemView) {
        super(itemView);
        titleView = (UiTextView) itemView.findViewById(R.id.details_notification_title);
        descriptionView = (UiTextView) itemView.findViewById(R.id.details_notification_description);
        mapAction = itemView.findViewById(R.id.details_notification_action_map);
        detailsAction = itemView.findViewById(R.id.details_notification_action_details);
        imageView = (UrlImageView) itemView.findViewById(R.id.details_notification_image);
        imageView.setUrlTransformer(new ImageUrlTransformer());
        // AppContext.config must be a PanelConfigParser, or this cast throws ClassCastException.
        PanelConfigParser resources = (PanelConfigParser) AppContext.config;
        titleTemplate = resources.asString(
                resources.query.find("template.mobile2.notification.screen.poi.title.text.content"));
    }

    @Override
    public void bind(Notification notification) {
        super.bind(notification);
        // item keeps the last bound POI notification; other types leave it and the views as they
        // were.
        if (notification instanceof PoiNotification) {
            item = (PoiNotification) notification;
            PoiItem poi = item.poi;
            CharSequence title = CommonUtils.htmlToSpanned(poi.title);
            if (Strings.isNotEmpty(titleTemplate)) {
                // The spanned title and the template go through IntentUtils.format, and its result
                // replaces the title.
                title = IntentUtils.format(titleTemplate, title);
            }
            titleView.setText(title);
            descriptionView.setText(CommonUtils.htmlToSpanned(poi.description));
            imageView.setUrl(poi.imageUrl);
            AnalyticsEvent mapClick = new AnalyticsEvent(EventType.EVENT_POI_MAP, CommonUtils.pidParams(poi.id));
            title.toString();
            // The map action carries pidParams of the POI id, while the details action's event
            // comes from selectPoiEvent.
            ClickHandler.attach(mapAction, mapClick);
            AnalyticsEvent detailsClick = CommonUtils.selectPoiEvent(poi.id);
            title.toString();
            ClickHandler.attach(detailsAction, detailsClick);
        }
    }

}
