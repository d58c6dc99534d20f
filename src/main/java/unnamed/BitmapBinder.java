/*
 * Sets each bitmap it receives into the QR image of the one row holder it was built with, as an
 * RxJava callback.
 */
package unnamed;

import android.graphics.Bitmap;

import rx.functions.Action1;

/**
 * Shows a drawn ticket code in its row.
 */
public class BitmapBinder implements Action1<Bitmap> {

    public final TicketListAdapter adapter;
    public final TicketListAdapter.TicketViewHolder holder;

    public BitmapBinder(TicketListAdapter adapter, TicketListAdapter.TicketViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void call(Bitmap bitmap) {
        // Replaces whatever image the row showed before.
        holder.qrImage.setImageBitmap(bitmap);
    }
}
