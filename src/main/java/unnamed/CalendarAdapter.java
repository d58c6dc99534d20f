/*
 * Adapts a list of BasicEvent items into RecyclerView rows. onCreateViewHolder inflates the
 * item_event layout and wraps it in an EventViewHolder, which looks up the row's child views once.
 * onBindViewHolder then fills those views from the event at the given position, choosing the image
 * source and applying the shared text color.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.calvaza.app.views.images.UrlImageView;

public class CalendarAdapter extends BaseItemAdapter<BasicEvent> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = Strings.inflate(parent, R.layout.item_event, parent, false);
        return new EventViewHolder(v);
    }

    /**
     * Caches the row's child views so binding a recycled row does not repeat the id lookups.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        public final UrlImageView image;
        public final TextView title;
        public final TextView date;
        public final TextView description;
        public final View container;

        public EventViewHolder(View itemView) {
            super(itemView);

            image = (UrlImageView) itemView.findViewById(R.id.art_list_icon);
            title = (TextView) itemView.findViewById(R.id.event_title);
            date = (TextView) itemView.findViewById(R.id.event_datetime);
            description = (TextView) itemView.findViewById(R.id.event_descr);
            container = itemView.findViewById(R.id.event_container);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventViewHolder vheader = (EventViewHolder) holder;
        final BasicEvent event = items.get(position);

        // The event id is stored as a tag on both the image and the container so other code can
        // recover the event from either view.
        vheader.image.setTag(event.id);
        vheader.container.setTag(event.id);

        // A missing or empty image URL loads the placeholder image named by a configuration key.
        if (event.imageUrl == null || event.imageUrl.isEmpty()) {
            vheader.image.loadUrl(((PanelConfigParser) AppContext.config).getImageUrl("template.mobile2.calendar.screen.placeholder.image"));

        } else {
            String url = (event.imageUrl.contains("https://") || event.imageUrl.contains("http://")) ? event.imageUrl : Strings.newBuilder("https://calendar.example/").append(event.imageUrl).toString();
            vheader.image.loadUrl(url);
        }
        vheader.title.setText(CommonUtils.htmlToSpanned(event.title));
        vheader.title.setTextColor(ComponentHolder.getInstance().getTextColor());

        vheader.date.setText(CommonUtils.htmlToSpanned(event.date));
        vheader.date.setTextColor(ComponentHolder.getInstance().getTextColor());

        // Unlike the title and date, the description keeps the layout's text color.
        vheader.description.setText(CommonUtils.htmlToSpanned(event.description));
    }

}
