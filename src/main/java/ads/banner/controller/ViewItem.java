/*
 * Wraps a View as a MediaEntry with type 100, so it can sit in a media list; its id follows the
 * view's hash code.
 */
package ads.banner.controller;

import android.view.View;

import ui.widget.ViewHandle;

import util.nativestrings.NativeStrings;

import app.content.MediaEntry;

import app.data.Database;

public final class ViewItem extends MediaEntry {
    public View view;

    public ViewItem(ViewHandle view) {
        // Takes its slot id from Database slot 14.
        super(Database.getInstance().getSlotId(14));
        this.type = 100;
        this.view = view;
        // Uses the hash code as both the numeric and the string id.
        setId(this.view.hashCode(), String.valueOf(this.view.hashCode()));
    }


    public final void setView(ViewHandle view) {
        this.view = view;
        if(view!=null) setId(view.hashCode(), String.valueOf(this.view.hashCode()));
        else setId(-1L, NativeStrings.getInstance().decodeBytes(new byte[]{}));
    }


}
