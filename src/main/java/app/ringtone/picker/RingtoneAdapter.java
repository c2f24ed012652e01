/*
 * Shows a list of contacts in a RecyclerView and assigns a ringtone to the one tapped. Each row is
 * inflated from one layout, shows the entry's name with a shared default icon, and uses this
 * adapter as its click listener. A click finds the row's position and writes ringtoneUri into that
 * contact's custom_ringtone column through the content resolver. It then invokes ringtoneSetter
 * with the contact's name.
 */
package app.ringtone.picker;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.RingtoneEntry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class RingtoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public RecyclerView recyclerView;
    public int selectedPosition = -1;
    public final int layoutResId;
    public final int titleViewId;
    public final LayoutInflater inflater;
    public final Drawable defaultIcon;
    /**
     * This raw list is read as RingtoneEntry objects; any other element type fails with a
     * ClassCastException on bind or click.
     */
    public final ArrayList items;
    /**
     * Called reflectively on click with the inflater's context as receiver and the contact name as
     * its one argument. For a static method the receiver is ignored.
     */
    public final Method ringtoneSetter;
    public final Uri ringtoneUri;
    public final int iconViewId;

    public RingtoneAdapter(int layoutResId, int titleViewId, int iconId, LayoutInflater inflater, Uri ringtoneUri, ArrayList mItems, Method ringtoneSetter, Drawable defaultIcon) {
        this.layoutResId = layoutResId;
        this.titleViewId = titleViewId;
        this.inflater = inflater;
        this.ringtoneSetter = ringtoneSetter;
        this.iconViewId = iconId;
        this.defaultIcon = defaultIcon;
        this.items = mItems;
        this.ringtoneUri = ringtoneUri;
    }

    /**
     * Binds an item to the view holder
     *
     * @param viewHolder The view holder
     * @param i          the item's position
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        final RingtoneEntry contactEntry = (RingtoneEntry) items.get(i);

        //set title
        contactViewHolder.titleView.setText(contactEntry.name);
        // Every row gets the same drawable, read through the holder's adapter reference.
        contactViewHolder.iconView.setImageDrawable(contactViewHolder.adapter.defaultIcon);
    }

    /**
     * Callback when a list item gets clicked
     *
     * @param v the list item
     */
    @Override
    public final void onClick(View v) {
        // One listener serves all rows, so the tapped entry is found from the view's adapter
        // position at click time.
        selectedPosition = recyclerView.getChildAdapterPosition(v);
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, ((RingtoneEntry) items.get(selectedPosition)).contactId);
        if (uri != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("custom_ringtone", ringtoneUri.toString());
            recyclerView.getContext().getContentResolver().update(uri, contentValues, null, null);
            // The contact row has already been updated; reflection errors are only printed and do
            // not undo that update.
            try {
                ringtoneSetter.invoke(inflater.getContext(), ((RingtoneEntry) items.get(selectedPosition)).name);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Creates a view holder
     *
     * @param viewGroup The view group
     * @param i         the view type
     * @return the holder
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(layoutResId, viewGroup, false);
        // RecyclerView passes itself as the parent, so this cast yields the list that onClick
        // later uses for positions and context. It is set again on each holder creation.
        recyclerView = (RecyclerView) viewGroup;

        v.setOnClickListener(this);
        return new ContactViewHolder(this, v);
    }

    /**
     * Gets the amount of items to put in the list
     *
     * @return the amount of items in the list
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }
}
