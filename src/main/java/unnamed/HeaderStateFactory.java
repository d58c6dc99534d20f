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

    // For the media pagers: a header with a back button, and their pages' views (an
    // image, or a player for a video or an audio file).
    public static MenuController defaultMenu() {
        HeaderConfig.Builder builder = new HeaderConfig.Builder();
        builder.leftButtonType = HeaderButton.Type.BACK;
        return new MenuController(builder.build());
    }

    public static ViewFactory mediaViewProvider() {
        return new ViewFactory() {
            @Override
            public android.view.View createView(android.content.Context context, Object item) {
                ViewSpec spec = (ViewSpec) item;
                if (spec.type == ViewType.IMAGE || spec.type == ViewType.NOTE) {
                    io.calvaza.app.views.images.UrlImageView image = new io.calvaza.app.views.images.UrlImageView(context, null);
                    image.prepare();
                    image.setUrl(spec.url);
                    return image;
                }
                io.calvaza.android.player.video.views.ExtendedVideoView player
                        = new io.calvaza.android.player.video.views.ExtendedVideoView(context, null);
                MediaItem.Builder media = new MediaItem.Builder();
                media.id = spec.id;
                media.uri = spec.uri;
                player.load(media.build());
                return player;
            }
        };
    }
}
