package unnamed;

/**
 * Headers that the POI screens share.
 */
public class HeaderStateFactory {

    /**
     * The POI list's header for a section: the list's template with the section's title, its
     * title image when it names one, and the notification mark when the section has any.
     */
    public static MenuController notificationHeader(boolean hasNotifications, ScreenInfo info) {
        HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.backgroundColor("template.mobile2.pois.list.screen.header.background.color");
        builder.leftButton("template.mobile2.pois.list.screen.header.button.left.type",
                "template.mobile2.pois.list.screen.header.button.left.image");
        builder.titleTextStyle("template.mobile2.pois.list.screen.header.title.text.style");
        builder.subjectTextStyle("template.mobile2.pois.list.screen.header.subject.text.style");
        builder.notificationEnabled(hasNotifications);
        builder.title = info.title;
        builder.titleImage = info.imageKey == null ? null
                : ((PanelConfigParser) AppContext.config).getImageUrl(info.imageKey);
        return new MenuController(builder.build());
    }
}
