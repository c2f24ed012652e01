/*
 * Routes clicks either to selection-menu actions on a player activity or to opening a link built
 * from a stored id. The constructor that is used sets mode. The EntryList and PlayerBaseActivity
 * form gives mode 0, which matches the clicked view's id against fixed ids and calls the activity
 * with the held entries. The Context-array form gives mode 1, which opens a URL made from
 * localized prefixes plus the stored id. All fields except payload are fixed at construction, and
 * onClick only reads them.
 */
package app.media3;

import android.content.Context;

import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import app.util.ConsentInitializer;
import app.cache.PlayerBaseActivity;
import app.content.AppUtils;
import app.content.EntryList;

import java.util.Iterator;

import app.cache.MediaItem;
import app.media.bluetooth.MediaTrack;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public final class ActionClickListener implements View.OnClickListener {
    public final String tag;
    /**
     * Holds an EntryList in mode 0 or a Context array in mode 1; onClick casts it according to
     * mode, so the pairing must stay consistent.
     */
    public Object payload;
    public final Object owner;
    public final int mode;

    /**
     * Mode 1 constructor: videoId becomes tag and is appended to both URLs, and only the first
     * element of the context array is ever used.
     */
    public ActionClickListener(Object fragment, Context[] extension, String videoId) {
        this.mode = 1;
        this.owner = fragment;
        this.payload = extension;
        this.tag = videoId;
    }

    /**
     * Mode 0 constructor; tag is set to the class's simple name and is not read on the mode 0
     * path.
     */
    public ActionClickListener(EntryList entry, PlayerBaseActivity play) {
        this.mode = 0;
        this.tag =
            ActionClickListener.class.getSimpleName();
        this.payload = entry;
        this.owner = play;
    }

    @Override
    public final void onClick(View view) {
        Object object;
        // Mode 0 returns at the end of its case, and any other mode leaves the switch and reaches
        // the link-opening code below.
        switch (this.mode) {
            case 0: {
                int idx = view.getId();
                object = this.owner;
                if (idx == 2131363506) {
                    ((PlayerBaseActivity) object).showPlaylistChooser((EntryList) this.payload);
                } else if (idx == 2131362572) {
                    // Each entry is removed from the current session separately; every element
                    // must be a MediaTrack or the cast throws.
                    Iterator it = ((EntryList) this.payload).iterator();
                    while (it.hasNext()) {
                        MediaItem item = (MediaItem) it.next();
                        ((PlayerBaseActivity) object).removeFromPlaylist(NetworkApplication.instance.currentSession, (MediaTrack) item);
                    }
                } else if (idx == 2131362297) {
                    ((PlayerBaseActivity) object).onItemDeleted((EntryList) this.payload);
                } else if (idx == 2131363854) {
                    ((PlayerBaseActivity) object).menuController.clearSelection();
                } else if (idx == 2131362768) {
                    ((PlayerBaseActivity) object).menuController.selectAll();
                } else if (idx == 2131363595) {
                    PlayerBaseActivity play = (PlayerBaseActivity) object;
                    EntryList entries = (EntryList) this.payload;
                    // A send failure is reported instead of thrown, so the selection is cleared
                    // whether or not the send succeeded.
                    try {
                        ConsentInitializer.sendSelectedItems(play, entries);
                    } catch (Exception e) {
                        AppUtils.reportException(e);
                    }
                    play.menuController.clearSelection();
                } else if (idx == 2131362364) {
                    PlayerBaseActivity play = (PlayerBaseActivity) object;
                    PopupMenu popup = new ThemedPopupMenu(play, view);
                    Menu menu = popup.getMenu();
                    menu.add(0, 2131362847, 1, NetworkApplication.instance.getLocalizedString(2131886340));
                    menu.add(0, 2131362987, 2, NetworkApplication.instance.getLocalizedString(2131886442));
                    // The third menu entry keeps the same item id on every API level; only its
                    // label differs between API 29 and above and older versions.
                    if (Build.VERSION.SDK_INT >= 29) {
                        menu.add(0, 2131362196, 3, NetworkApplication.instance.getLocalizedString(2131886291));
                    } else {
                        menu.add(0, 2131362196, 3, NetworkApplication.instance.getLocalizedString(2131886692));
                    }
                    popup.setOnMenuItemClickListener(new ItemMenuListener((EntryList) this.payload, play));
                    // The popup is only shown while the activity exists and is not finishing.
                    if (play != null && !play.isFinishing()) {
                        popup.show();
                    }
                }
                return;
            }
        }
        // Mode 1 passes the first context and two URLs, each a localized prefix followed by tag,
        // to openUrlWithFallback.
        Context sink = ((Context[]) this.payload)[0];
        AppUtils.openUrlWithFallback(sink,
            NetworkApplication.instance.getLocalizedString(2131886716) + this.tag, NetworkApplication.instance.getLocalizedString(2131886548) + this.tag);
    }
}
