/*
 * Shows the device contacts that report a phone number as RingtoneEntry items in a RecyclerView,
 * sorted by display name, and rebuilds that list from search text. createContent copies its
 * arguments into the public fields, loads the contacts, installs a RingtoneAdapter and gives the
 * SearchView an i_2 listener built from this instance and 14. refreshContactList reuses those
 * fields and contactList, so it only works after createContent has run. Every refresh installs a
 * new adapter rather than updating the old one.
 */
package app.ringtone.contacts.picker.ui;

import app.ringtone.picker.RingtoneAdapter;
import app.ui.RingtoneEntry;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.appsetid.i_2;

public class ContactPicker {
    public Drawable drawable;
    public Context context;
    public int layoutId;
    public int itemId;
    public int imageId;
    public RecyclerView recyclerView;
    public ArrayList<RingtoneEntry> contactList;
    public Uri songUri;
    public Method method;

    public void createContent(Context context, View view, int pLayoutId, int pItemId, int pImageId, RecyclerView recyclerView, int searchViewId, Uri songUri, Method method, String direction, Drawable drawable) {
        this.context = context;
        this.layoutId = pLayoutId;
        this.itemId = pItemId;
        this.imageId = pImageId;
        this.songUri = songUri;
        this.method = method;
        this.recyclerView = recyclerView;
        this.drawable = drawable;

        // Runs after context is stored, since loadContacts reads it, and before the adapter is
        // built, since it replaces contactList.
        loadContacts(direction);

        RingtoneAdapter ringtoneAdapter = new RingtoneAdapter(layoutId, itemId, imageId, LayoutInflater.from(context), songUri, contactList, method, drawable);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(ringtoneAdapter);

        SearchView searchView = (SearchView) view.findViewById(searchViewId);
        // Without a SearchView under that id the list is still shown, just without filtering.
        if (searchView != null) {
            searchView.setOnQueryTextListener(new i_2(this, 14));

        }


    }

    public void loadContacts(String direction) {
        contactList = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;

        try {
            // The direction text is appended straight after the sort column, so it needs its own
            // leading space: " DESC" gives a descending sort.
            cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + direction);

            // An empty result makes moveToFirst false, leaving contactList empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int hasPhoneNumber = -1;
                    String id = "-1", name = "-1";
                    int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                    int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                    // A missing HAS_PHONE_NUMBER column keeps -1, so the row is skipped; a value
                    // of 0 is skipped too, and only counts above zero are kept.
                    if (phoneIndex >= 0) {
                        hasPhoneNumber = Integer.parseInt(cursor.getString(phoneIndex));
                    }
                    if (hasPhoneNumber > 0) {
                        id = cursor.getString(idIndex);
                        name = cursor.getString(nameIndex);
                        contactList.add(new RingtoneEntry(id, name));
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any failure, such as a non-numeric phone flag, ends the scan; entries added before
            // it stay in contactList.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Matches case-insensitively anywhere in the name, so "an" keeps "Joanna"; empty text restores
     * the full contactList.
     */
    public void refreshContactList(String text) {
        String query = text.toLowerCase();

        if (!query.isEmpty()) {
            ArrayList<RingtoneEntry> result = new ArrayList<>();
            for (int i = 0; i < contactList.size(); i++) {
                if (contactList.get(i).name.toLowerCase().contains(query)) {
                    result.add(contactList.get(i));
                }
            }
            recyclerView.setAdapter(new RingtoneAdapter(layoutId, itemId, imageId, LayoutInflater.from(context), songUri, result, method, drawable));
        } else {
            recyclerView.setAdapter(new RingtoneAdapter(layoutId, itemId, imageId, LayoutInflater.from(context), songUri, contactList, method, drawable));
        }
    }
}
