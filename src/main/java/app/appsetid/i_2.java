package app.appsetid;

import androidx.appcompat.widget.SearchView;

import app.ringtone.contacts.picker.ui.ContactPicker;

/**
 * A search box listener; the type code selects the owner. 14: the contact picker, whose list is
 * filtered as the query text changes.
 */
public final class i_2 implements SearchView.OnQueryTextListener {
    public final Object owner;
    public final int type;

    public i_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        switch (type) {
            case 14:
                ((ContactPicker) owner).refreshContactList(newText);
                return true;
            default:
                return false;
        }
    }
}
