/*
 * Base for screens that combine a player controls view with an action panel for the current
 * selection in a media list. onCreate first runs initViews, which runs the parent's onCreate,
 * inflates the layout named by layoutName, finds playerView, lets the subclass bindViews and
 * themes the panel icons; when the parent's redirecting flag is set, both stop early. showPanel
 * and updatePanel keep the panel, its shared click handler and its count label in step with the
 * selection. releasePlayer and resumePlayer wrap the parent's pause and resume, removing and
 * re-adding playerView as a playback listener.
 */
package app.cache;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.i3_2;

import app.backup.ui.PlayerControlsView;
import app.base.PlaybackController;
import app.content.AppUtils;
import app.content.EntryList;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media.bluetooth.MediaTrack;
import app.media3.ActionClickListener;
import app.media3.CodeMapper;
import app.widget.SelectionListener;
import app.playlist.PlaylistBaseActivity;
import app.resource.ResourceHelper;
import util.nativestrings.NativeStrings;
import app.ui.DispatchRunnable;
import app.ui.ToastHelper;

import dynamite.loader.MediaFileManager;

import java.util.ArrayList;

public abstract class PlayerBaseActivity extends PlaylistBaseActivity {
    /**
     * Set to true only after a layout has been inflated in initViews.
     */
    public boolean created = false;

    public ImageView expandIcon;
    public RelativeLayout panelLayout;
    public ImageView favoriteIcon;
    public ImageView secondaryIcon;
    /**
     * searchView and searchMenuItem are filled in by setupMenu and stay null until it runs.
     */
    public SearchView searchView;
    public MenuItem searchMenuItem;
    /**
     * Attached to the search view only if it is set before setupMenu runs.
     */
    public i3_2 queryListener;
    /**
     * Built once by showPanel and shared by every panel button; updatePanel sets it back to null
     * when the selection empties, so the next showPanel builds and wires a new one.
     */
    public ActionClickListener panelClickHandler;
    public SelectionListener menuController;
    /**
     * layoutName must be set before initViews runs; fallbackLayoutName is used only after an
     * OutOfMemoryError.
     */
    public String layoutName, fallbackLayoutName;
    public PlayerControlsView playerView;

    /** Binds the subclass views during initialization. **/
    public abstract void bindViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initViews(savedInstanceState);
        // initViews returns early in the same case without finding panelLayout, so going on would
        // call findViewById on null.
        if (redirecting) return;

        // Both icons live inside panelLayout, so they can only be found after initViews has set
        // it.
        favoriteIcon = panelLayout.findViewById(2131363506);
        CodeMapper.showImage(0, Color.BLACK, false, favoriteIcon);

        secondaryIcon = panelLayout.findViewById(2131362572);
        CodeMapper.showImage(25, Color.BLACK, false, secondaryIcon);
    }

    @Override
    public void onItemsChanged(MediaItem[] items) {
    	// Only the first item of the changed batch is compared with the playing track.
    	MediaItem curItem = items[0];
    	if (curItem == null) return;
    	MediaTrack mediaItem = (MediaTrack) application.playbackController.getCurrentItem();
    	if (mediaItem == null) return;

        boolean playing = false;
        // A media-type item counts as playing when its id equals the track's id; an item of type 2
        // counts when its id equals the track's album id. Example: the track has id 7 and album id
        // 3, and the changed item is type 2 with id 3, so the player view is refreshed with the
        // track.
        if (MediaFileManager.getInstance().isMediaType(curItem) && (curItem.id == mediaItem.id)) playing = true;
        else if ((curItem.type == 2) && (curItem.id == mediaItem.albumId)) playing = true;
        if (playing) playerView.initPlayerView(mediaItem);
    }
    // - - - - - - - - - - - - - -

    /**
     * Hook run before the default back handling.
     */
    public void onBeforeBack() {}

    /**
     * Called when the user presses the Back/Up button.
     */
    public final void handleBack() {
    	// When interceptBack(false) returns true, the press is consumed and neither the hook nor
    	// the default back handling runs.
    	if (interceptBack(false)) return;

        onBeforeBack();
    	super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Order of checks: the interceptor first, then an active selection, which is cleared and
        // ends the press. Only after that does handleBack run. So with items selected, one press
        // clears the selection and a second press goes back.
        if (interceptBack(false)) return;
        if (menuController != null && menuController.hasSelection()) { menuController.clearSelection(); return; }
        handleBack();
    }
    // - - - - - - - - - - - - - -

    /** Common view initialization. **/
    public final void initViews(Bundle bundle) {
    	// The parent's onCreate has to run before any content view is set; if redirecting is set
    	// after it, nothing is inflated.
    	super.onCreate(bundle);
    	if (redirecting) return;

    	try {
            setContentView(AppUtils.inflateLayoutFrom(PlayerBaseActivity.this, layoutName));
        } catch (OutOfMemoryError e) {
            // After an out-of-memory error, memory is collected and the fallback layout is
            // inflated, or the same layout is inflated again when there is no fallback; a second
            // error here is not caught.
            System.gc();
            if (fallbackLayoutName != null) {
            	setContentView(AppUtils.inflateLayoutFrom(PlayerBaseActivity.this, fallbackLayoutName));
            }
            else {
            	setContentView(AppUtils.inflateLayoutFrom(PlayerBaseActivity.this, layoutName));
            }
        }
        
        created = true;
        // playerView is found before bindViews runs, so bindViews can already use it; panelLayout
        // and expandIcon are still unset at that point.
        playerView = (PlayerControlsView) findViewById(2131363578);

    	bindViews();
    	panelLayout = findViewById(2131363850);
    	panelLayout.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
    	CodeMapper.showImage(38, Color.BLACK, false, (ImageView) panelLayout.findViewById(2131362297));
    	CodeMapper.showImage(42, Color.BLACK, false, (ImageView) panelLayout.findViewById(2131363854));
    	((ImageView) panelLayout.findViewById(2131363595)).setImageDrawable(ResourceHelper.getInstance().loadDrawable(36));
    	CodeMapper.showImage(1, Color.BLACK, false, (ImageView) panelLayout.findViewById(2131362364));
    	panelLayout.findViewById(2131363320).setBackgroundColor(NetworkApplication.instance.theme.getSecondaryTextColor());
    	expandIcon = panelLayout.findViewById(2131362768);
    	CodeMapper.showImage(49, Color.BLACK, true, expandIcon);
    }
    //---------------------------------------

    public final boolean setupMenu(Menu menu) {
    	try {
            // Both items go in group 0, with search at order 1 and the second item at order 2;
            // search shows in the bar when there is room and collapses into its action view.
            int mgid = 0, i = 1, j = 2, sid = MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW;
            String str = NativeStrings.getInstance().decodeString("");
            String str2 = NativeStrings.getInstance().decodeString("");

        	MenuItem setSearch = menu.add(mgid, 2131362575, i, str);
        	setSearch.setShowAsActionFlags(sid);
            // Each call makes a new SearchView, and searchView is then read back from the menu
            // item that holds it.
            setSearch.setActionView(new SearchView(this));

            MenuItem setVolume = menu.add(mgid, 2131363909, j, str2);
            setVolume.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            searchMenuItem = menu.findItem(2131362575);
            searchView = (SearchView) searchMenuItem.getActionView();
            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + searchView + NativeStrings.getInstance().decodeBytes(new byte[]{}) + searchMenuItem);
            if (queryListener != null) {
    			searchView.setOnQueryTextListener(queryListener);
    		}

            menu.findItem(2131362575).setTitle(loadString(2131886257));
            menu.findItem(2131362575).setIcon(ResourceHelper.getInstance().resolveDrawable(28, NetworkApplication.instance.theme.getTextColor(), true));
            menu.findItem(2131363909).setIcon(ResourceHelper.getInstance().resolveDrawable(1, NetworkApplication.instance.theme.getTextColor(), false));
            menu.findItem(2131363909).setTitle(loadString(2131886778));

            // Adjust search edit text color
            EditText searchEditText = searchView.findViewById(2131363365);
            // The edit text inside the search view may not be found, so its colours are only set
            // when it exists.
            if (searchEditText != null) {
                searchEditText.setTextColor(application.theme.getTextColor());
                searchEditText.setHintTextColor(application.theme.getTextColor());
            }

    		return true;
    	} catch (Exception e) {
    		// Any failure while building the menu is logged and shown in a toast, and false is
    		// returned.
    		AppUtils.logDebugTrace(e);
    		String str = NativeStrings.getInstance().decodeString("");
    		ToastHelper.show(this, 1, str);
    		return false;
    	}
    }

    public final void showPanel(MediaItem curItem, EntryList selEntries, boolean preview) {
        // With no current item, the first selected entry stands in and the expand icon is hidden;
        // selEntries must not be empty then.
        if (curItem == null) {
            curItem = selEntries.get(0);
            expandIcon.setVisibility(View.GONE);
        }
        else expandIcon.setVisibility(View.VISIBLE);

        // An empty selection leaves the panel's visibility as it was.
        if (selEntries.size() > 0) {
            panelLayout.setVisibility(View.VISIBLE);
            panelLayout.setClickable(true);
        }

		// Preview mode shows the secondary icon in place of the favourite icon; otherwise the
		// favourite icon shows only for media-type items.
		if (preview) {
		    secondaryIcon.setVisibility(View.VISIBLE);
			favoriteIcon.setVisibility(View.GONE);
		}
		else {
		    favoriteIcon.setVisibility((MediaFileManager.getInstance().isMediaType(curItem))? View.VISIBLE:View.GONE);
	        secondaryIcon.setVisibility(View.GONE);
		}
		
        // The handler is wired to all panel buttons only the first time; the payload update below
        // points it at the latest selection on every call.
        if (panelClickHandler == null) {
    	    panelClickHandler = new ActionClickListener(selEntries, PlayerBaseActivity.this);
        	favoriteIcon.setOnClickListener(panelClickHandler);
        	secondaryIcon.setOnClickListener(panelClickHandler);
            panelLayout.findViewById(2131362297).setOnClickListener(panelClickHandler);
            panelLayout.findViewById(2131363854).setOnClickListener(panelClickHandler);
            panelLayout.findViewById(2131362364).setOnClickListener(panelClickHandler);
        	expandIcon.setOnClickListener(panelClickHandler);
    	}
        panelClickHandler.payload = selEntries;
        showItemCount(curItem, selEntries);
    }

    public final void updatePanel(MediaItem curItem, EntryList selEntries, boolean preview) {
        // An empty selection hides the panel and drops the shared handler.
        if (selEntries.size() < 1) {
            panelLayout.setVisibility(View.GONE);
                panelLayout.setClickable(false);
                panelClickHandler = null;
            }
            else {
                expandIcon.setVisibility(View.VISIBLE);
                panelClickHandler.payload = selEntries;
            }
            // Outside preview mode, the favourite icon's visibility is recomputed from the current
            // item's type.
            if (!preview) panelLayout.findViewById(2131363506).setVisibility(
                    ((MediaFileManager.getInstance().isMediaType(curItem))? View.VISIBLE:View.GONE));
            showItemCount(curItem, selEntries);
    }
    
    public final void releasePlayer() {
        // The parent's onPause runs first; then an optional view is hidden if the layout has one,
        // and playerView stops receiving playback updates.
        super.onPause();
        if (findViewById(2131362053) != null) findViewById(2131362053).setVisibility(View.GONE);
        if (NetworkApplication.instance.playbackController != null) {
			NetworkApplication.instance.playbackController.removeListener(playerView);
		}
    }
    
    public final void resumePlayer() {
    	super.onResume();

    	NetworkApplication app = application;
    	// With no controller or nothing playing, the player view is hidden; otherwise it is
    	// refreshed with the current item and shown. It is then registered as a listener again,
    	// matching its removal in releasePlayer.
    	if ((app.playbackController == null) || (app.playbackController.getCurrentItem() == null)) playerView.setVisibility(View.GONE);
    	else {
    		playerView.initPlayerView(app.playbackController.getCurrentItem());
    	    if (playerView.getVisibility() == View.GONE) playerView.setVisibility(View.VISIBLE);
    	}

    	if (NetworkApplication.instance.playbackController != null) {
			NetworkApplication.instance.playbackController.addListener(playerView);
		}
    }

    public final void showItemCount(MediaItem curItem, ArrayList selEntries) {
        TextView panelInfo = panelLayout.findViewById(2131362869);
        String genreInfo;
        // The label is chosen by item type 0 to 4, and any other type uses the same string as type
        // 3; the entry count is appended. Example: a type 2 item with 3 selected entries shows the
        // type 2 label followed by 3.
        switch (curItem.type) {
            case 0: { genreInfo = loadString(2131886608); break; }
            case 1: { genreInfo = loadString(2131886590); break; }
            case 2: { genreInfo = loadString(2131886556); break; }
            case 3: { genreInfo = loadString(2131886558); break; }
            case 4: { genreInfo = loadString(2131886199); break; }
            default: { genreInfo = loadString(2131886558); }
        }

        panelInfo.setText(genreInfo + NativeStrings.getInstance().decodeString("") + selEntries.size() + NativeStrings.getInstance().decodeBytes(new byte[]{}));
    }
    //---------------------------------------

    public final void destroyView() {
    	// Perform base activity clean up
    	super.onDestroy();
    }

    public final void postUpdate(int flag, int count, MediaItem lastItem) {
    	// The update is run on the UI thread through a DispatchRunnable that always gets the value
    	// 2 as its last argument.
    	runOnUiThread(new DispatchRunnable(this, flag, count, lastItem, 2));
    }

    public final void launchPlayer(MediaItem lastItem) {
        try {
            // Start player activity.
		    Intent playView = new Intent(this, app.player.ui2.PlaylistDetailActivity.class);
		    // lastItem is stored as session 3 before the player activity is started with request
		    // code 12; any exception is logged and the launch skipped.
		    application.setSession(3, lastItem);
		    launchActivity(12, playView);
		} catch (Exception e) { AppUtils.logDebugTrace(e); }
    }
    // - - - - - - - - - - - - - -

    public final void hideSelectionPanel() {
        // The null check lets this run before initViews has found the panel.
        if (menuController != null && menuController.hasSelection()) menuController.clearSelection();
        if (panelLayout != null) {
            panelLayout.setClickable(false);
            panelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showAddResult(ArrayList mediaList, ArrayList selItems, ArrayList chosenItems, int lastDest, boolean playAll) {
        // In play-all mode, each track in mediaList is added to the destination at
        // selItems[lastDest] and the successful adds are counted. If at least one was added, the
        // selection is cleared, the controller is notified with code 1005 and the player is
        // launched for the destination; otherwise a toast is shown. Other modes go to the parent.
        if (playAll) {
            int count = 0;
            for (MediaItem entry : (ArrayList<MediaItem>) mediaList) {
                MediaTrack item = (MediaTrack) entry;
                if (addSongToPlaylist((MediaItem) selItems.get(lastDest), item)) count++;
            }

            if (count > 0) {
                SelectionItem lastItem = (SelectionItem) selItems.get(lastDest);
                menuController.clearSelection();
                menuController.notifyItem((MediaItem) selItems.get(lastDest), 1005,
                	    NativeStrings.getInstance().decodeString(""));
                launchPlayer(lastItem);
            }
            else ToastHelper.show(this, 0, loadString(2131886271) + NativeStrings.getInstance().decodeBytes(new byte[]{}));
        }
        else super.showAddResult(mediaList, selItems, chosenItems, lastDest, playAll);
    }

    public final void showRetryPrompt() {
        // Notifies the controller with no item and code 1002.
        menuController.notifyItem(null, 1002,
        NativeStrings.getInstance().decodeInts(new int[]{}));
    }
}
