package app.promo;

import android.view.View;

import app.media3.ItemListAdapter;
import app.media3.TransferItemViewHolder;

/**
 * Row holder of a PageAdapter that lists the tracks of one album, folder or playlist; its row
 * view comes from the adapter's own layout.
 */
public class PromoPresenter extends TransferItemViewHolder {

    public PromoPresenter(ItemListAdapter adapter, View itemView) {
        super(adapter, itemView);
    }
}
