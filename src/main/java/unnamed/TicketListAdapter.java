/*
 * Shows TicketInfo items as rows of ticket fields plus a QR image. Each bind fills the text views
 * from the ticket and formats the price, purchase date and start date with templates read from
 * AppContext.panelParser. It also inflates a layout chosen by layoutTypeMap from the ticket type
 * and starts an asynchronous code lookup in codeCache, whose result BitmapBinder receives. The
 * lookup's subscription is kept on the holder, so a recycled row drops the previous ticket's
 * lookup before the new one starts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Subscription;

public class TicketListAdapter extends BaseItemAdapter<TicketInfo> {

    public final CodeStore codeCache;
    public final Converter<Integer, Integer> layoutTypeMap;

    public TicketListAdapter() {
        // Codes are stored under a "booking" directory inside StorageUtils.getRootDir().
        codeCache = new BarcodeTicketStore(new SplashSubscriber(), new File(StorageUtils.getRootDir(), "booking"));
        layoutTypeMap = new LayoutTypeConverter();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TicketViewHolder holder = (TicketViewHolder) viewHolder;
        TicketInfo ticket = (TicketInfo) items.get(position);
        // The tag holds the position at bind time and is rewritten on every rebind of a recycled
        // holder.
        holder.rootView.setTag(position);
        holder.nameView.setText(ticket.getName());
        holder.placeView.setText(ticket.getPlace());
        // Each template is found under its own key in panelParser and passed with its value to
        // IntentUtils.format.
        PanelConfigParser priceResources = (PanelConfigParser) AppContext.panelParser;
        CharSequence price = IntentUtils.format(priceResources.asString(
                priceResources.query.find("template.mobile2.my.tickets.screen.price.format.text.content")),
                ticket.getPrice());
        holder.priceView.setText(price);
        holder.priceNameView.setText(ticket.getPriceName());
        PanelConfigParser purchaseResources = (PanelConfigParser) AppContext.panelParser;
        CharSequence purchaseDate = IntentUtils.format(purchaseResources.asString(
                purchaseResources.query.find("template.mobile2.my.tickets.screen.purchase.date.format.text.content")),
                ticket.getPurchaseDate());
        holder.purchaseDateView.setText(purchaseDate);
        PanelConfigParser startResources = (PanelConfigParser) AppContext.panelParser;
        String startDate = startResources.asString(
                startResources.query.find("template.mobile2.my.tickets.screen.start.date.format.text.content"));
        // The date and hour are joined with a space and must match dd/MM/yyyy HH:mm,
        // day/month/year then hour:minute, to be parsed.
        String startDateTime = ticket.getStartDate() + " " + ticket.getStartHour();
        String formattedStart;
        // A missing start template leaves the view empty without any parsing.
        if (startDate == null) {
            formattedStart = null;
        } else {
            // If parsing fails, the start date text stays empty.
            Date date = null;
            try {
                // Parsing uses the default locale, while the output uses Locale.ENGLISH, so month
                // and day names from the template come out in English.
                date = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(startDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A failed parse leaves date null, and the start date view is then emptied.
            formattedStart = date == null ? null : new SimpleDateFormat(startDate, Locale.ENGLISH).format(date);
        }
        holder.startDateView.setText(formattedStart);
        holder.fullNameView.setText(String.format("%s %s", ticket.getLastName(), ticket.getFirstName()));
        holder.idView.setText(ticket.getIdTicket());
        // The container is cleared first; otherwise a recycled row would stack the type layouts of
        // every ticket it has shown.
        holder.typeContainer.removeAllViews();
        // layoutTypeMap turns the ticket type into a layout resource id, and that layout is
        // attached straight to the container.
        LayoutInflater.from(AppEnvironment.getAppContext()).inflate(layoutTypeMap.convert(ticket.getType()),
                holder.typeContainer, true);
        // Clearing the image keeps a recycled row from showing the previous ticket's code while
        // the new one loads.
        holder.qrImage.setImageBitmap(null);
        // Unsubscribing first stops a late result for an earlier ticket from being bound into this
        // holder.
        holder.codeSubscription.unsubscribe();

        // BitmapBinder gets the emitted value along with this adapter and holder, and ItemSink
        // receives any error.
        holder.codeSubscription = codeCache.codeFor(ticket.getCode())
                .subscribe(new BitmapBinder(this, holder), new ItemSink());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.view_row_ticket, parent, false);
        return new TicketViewHolder(view);
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        public final TextView idView;
        public final TextView fullNameView;
        public final TextView nameView;
        public final TextView placeView;
        public final TextView priceView;
        public final TextView priceNameView;
        public final TextView purchaseDateView;
        public final TextView startDateView;
        public final ImageView qrImage;
        public final ViewGroup typeContainer;

        /**
         * Starts as an EmptySubscription so the first bind can unsubscribe without a null check.
         */
        public Subscription codeSubscription = new EmptySubscription();

        public TicketViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.my_ticket_name);
            placeView = (TextView) itemView.findViewById(R.id.my_ticket_place);
            priceView = (TextView) itemView.findViewById(R.id.my_ticket_price);
            priceNameView = (TextView) itemView.findViewById(R.id.my_ticket_price_name);
            purchaseDateView = (TextView) itemView.findViewById(R.id.my_ticket_purchase_date);
            fullNameView = (TextView) itemView.findViewById(R.id.my_ticket_full_name);
            startDateView = (TextView) itemView.findViewById(R.id.my_ticket_start_date);
            qrImage = (ImageView) itemView.findViewById(R.id.my_ticket_qr_image);
            idView = (TextView) itemView.findViewById(R.id.my_ticket_id);
            typeContainer = (ViewGroup) itemView.findViewById(R.id.my_ticket_fields);
            rootView = itemView.findViewById(R.id.my_ticket_list_row);
        }
    }
}
