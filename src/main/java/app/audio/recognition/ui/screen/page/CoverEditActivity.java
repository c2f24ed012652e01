/*
 * Screen for editing one library track's tag fields and its cover picture. onCreate finds the
 * track from the launching intent, using a numeric id under scoped storage and a string key
 * otherwise. It then wires six input fields to watchers, creates a ServiceDispatcher, and starts a
 * TorrentTask in mode 0 on a new thread. A Uri returned from another activity goes to
 * ThumbnailLoader with a main-looper Handler bound to this activity, and the resulting bitmap
 * comes back to handleMessage as message 12. The dirty flag, set only through setLoading and gated
 * by idle, decides whether reset and save are shown and whether back asks for confirmation.
 */
package app.audio.recognition.ui.screen.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.permission.PermissionActivity;

import config.AppConfig;

import app.overlay.OverlayDialog;

import app.work.ServiceDispatcher;

import app.resource.ResourceHelper;

import app.cache.FieldTextWatcher;
import app.cache.TorrentTask;

import app.crypto.stream.ResourceFetcher;

import app.appsetid.MultiHandler;

import app.util.Checks;
import app.util.CommonUtils;

import app.diskcache.ShareBase;
import app.diskcache.ImageRequest;

import app.ui.widget.input.InputEditText;

import listeners.Database;

import ads.banner.controller.StringConstants;

import l3.ToastNotifier;

import app.content.AppUtils;

import app.base.PlaybackController;

import app.thumbnail.ThumbnailLoader;

import util.nativestrings.StringDecoder;

import app.ui.widget.ItemTypeView;

public class CoverEditActivity extends PermissionActivity
        implements View.OnClickListener, Handler.Callback {

    /**
     * Built in onCreate with 19. Both back paths clear its secondary as a ShareBase only when it
     * is non-null, so it stays null if onCreate returned early.
     */
    public ServiceDispatcher presenter = null;
    /**
     * While idle is true, setLoading(true) does nothing, so changes cannot mark the screen dirty.
     * When exiting is true, back skips the dirty check and finishes.
     */
    public boolean idle = true,
            exiting = false;
    /**
     * The track being edited. Both result handlers read its type when they build the image
     * request.
     */
    public app.cache.MediaItem item;
    /**
     * Only one of itemId and itemKey is filled, depending on scoped storage. reloadData compares
     * the playing track against whichever one applies.
     */
    public long itemId;
    public String itemKey;
    public Bitmap thumbBitmap,
            pickedBitmap;
    public ItemTypeView coverView;
    public InputEditText titleField, artistField, albumField, genreField, yearField, commentField;
    public String titleText, artistText, albumText, genreText, yearText;
    /** The title, artist and album as the item had them when it was loaded. */
    public String originalTitle, originalArtist, originalAlbum;
    public RecyclerView listView;
    public String titleValue,
            artistValue,
            albumValue;
    public ImageView toggleIcon, searchIcon;
    public EditText searchInput;

    /**
     * Also assigned to screenName at the start of onCreate.
     */
    public static final String TAG = StringDecoder.getInstance().decodeBytes(new byte[]{58, 116, 37, 123, 40, 11, 6, 1, 58, 87, 0, 64, 82, 62, 32, 31, 75, 94, 42, 24, 120, 2, 2, 11, 25, 33, 112, 2, 34, 50, 84, 32, 2, 47, 17, 16, 94, 24});

    /**
     * True while unsaved changes are pending. Only setLoading writes it, and onBackPressed reads
     * it to decide whether to show the confirmation dialog.
     */
    public boolean dirty = false;

    /**
     * Request 16 with RESULT_OK sends the returned Uri to ThumbnailLoader, tagged 12, so the reply
     * lands in handleMessage. Request 1018 with RESULT_OK reloads the data. Any other result is
     * only passed to super.
     */
    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);

        if (requestCode == 16 && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            app.cache.MediaItem mediaItem;
            // The inline assignment reads this.item once, so the item and its type come from the
            // same reference.
            ThumbnailLoader.getInstance().resolveRequest(new ImageRequest(selectedImage, new Handler(Looper.getMainLooper(), this), mediaItem = this.item, mediaItem.type, 12));
        } else if (requestCode == 1018 && resultCode == RESULT_OK)
            reloadData();
    }

    /**
     * Makes the same image request as code 16 above, then calls setLoading(true). That call only
     * marks the screen dirty when idle is false.
     */
    @Override
    public final void onActivityResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            Uri selectedImage = intent.getData();
            app.cache.MediaItem mediaItem;
            ThumbnailLoader.getInstance().resolveRequest(new ImageRequest(selectedImage, new Handler(Looper.getMainLooper(), this), mediaItem = this.item, mediaItem.type, 12));
            setLoading(true);
        }
    }

    /**
     * Consumes only message 12 carrying a non-null bitmap. Any other message, or a null bitmap,
     * returns false, so the Handler's own handling runs.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 12) {
            this.thumbBitmap = (Bitmap) msg.obj;
            if (this.thumbBitmap != null) {
                this.coverView.setItemThumb(new BitmapDrawable(getResources(), this.thumbBitmap));
                return true;
            }
        }
        return false;
    }

    /**
     * There are three paths. With exiting set, it clears the presenter state and finishes. If
     * nothing is dirty, it clears the state and uses the normal back behaviour. Otherwise it shows
     * a two-button dialog and leaves the activity open.
     */
    @Override
    public final void onBackPressed() {
        if (this.exiting) {
            if (this.presenter != null)
                ((ShareBase) this.presenter.secondary).clear();
            finish();
        } else {
            if (!dirty) {
                if (this.presenter != null)
                    ((ShareBase) this.presenter.secondary).clear();
                super.onBackPressed();
            } else {
                OverlayDialog dialog = new OverlayDialog(CoverEditActivity.this);
                dialog.setDescription(getLocalizedString(2131886292));
                dialog.setRightButton(getLocalizedString(2131886259), new com.google.android.material.bottomappbar.a_2(this, 10));
                dialog.setLeftButton(getLocalizedString(2131886391), new MultiHandler((Object) this, 18));
                showOverlayDialog(dialog);
            }
        }
    }

    /**
     * One listener serves the floating button, save, reset, the search toggle and the search icon,
     * each told apart by view id.
     */
    @Override
    public void onClick(View view) {
        final int viewId = view.getId();

        // This id is the floating button's. It shows a progress message, then runs ResourceFetcher
        // on the item with a Database bound to this activity.
        if (viewId == 2131362271) {
            showLoading(getLocalizedString(2131886604));
            new ResourceFetcher().execute(item, new Database(this));
        } else if (viewId == 2131362450) {
            this.pickedBitmap = null;
            this.idle = true;
            showLoadingDefault();
            new Thread(new TorrentTask(this, 0)).start();
            setLoading(false);
        } else if (viewId == 2131363058) reloadData();
        else if (viewId == 2131363162) {
            if (searchInput.getVisibility() == View.VISIBLE) {
                searchInput.setVisibility(View.GONE);
                toggleIcon.setImageDrawable(ResourceHelper.getInstance().loadDrawable(74));
            } else {
                searchInput.setVisibility(View.VISIBLE);
                toggleIcon.setImageDrawable(ResourceHelper.getInstance().loadDrawable(73));
            }
        } else if (viewId == 2131362019) ToastNotifier.getInstance().showLyrics(this, item);
    }

    /**
     * Setup order matters: set the window feature, run super, stop on redirect or on missing
     * storage permission, and only then look up views and the track.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // screenName is assigned before super.onCreate runs.
        screenName = TAG;

        // Must run before any content is added, otherwise the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Once the base class has flagged a redirect, nothing below runs and every field keeps its
        // default.
        if (redirecting)
            return;

        setContentLayout(2131558504, "vuiqt");

        // Without storage permission, setup stops here after dismissing the progress dialog.
        if (!checkStoragePermission(false)) {
            dismissProgressDialog();
            return;
        }

        setupToolbar();

        final View viewTopDecor = findViewById(2131361896);

        final int primaryColor = this.application.theme.getPrimaryColor();
        // The gradient runs bottom to top. It starts with the primary colour at alpha 0xb4 (180 of
        // 255, about 71 percent), passes through black at 0x78 (120, about 47 percent), and ends
        // fully transparent at the top.
        viewTopDecor.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.argb(0xb4, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor)), Color.argb(0x78, 0x0, 0x0, 0x0), Color.argb(0x0, 0x0, 0x0, 0x0)}));

        final Intent intent = getIntent();
        if (AppUtils.isScopedStorage()) {
            // If the extra is missing, itemId becomes -1 rather than the field's default of 0.
            this.itemId = intent.getLongExtra(StringConstants.itemIdExtra, -1L);
        } else {
            this.itemKey = intent.getStringExtra(AppConfig.getInstance().itemKeyExtra);
        }
        // isScopedStorage is checked again here, so the lookup method matches whichever extra was
        // read above.
        this.item = (app.cache.MediaItem) (AppUtils.isScopedStorage() ? this.application.library.findTrackById(itemId) : this.application.library.findTrackByPath(this.itemKey));

        this.presenter = new ServiceDispatcher(19);

        findViewById(2131362706).setBackground(ResourceHelper.getInstance().loadDrawable(144));
        findViewById(2131363860).setBackground(ResourceHelper.getInstance().resolveDrawable(149, Integer.MIN_VALUE, true));
        findViewById(2131362980).setBackground(ResourceHelper.getInstance().resolveDrawable(146, Integer.MIN_VALUE, true));
        findViewById(2131362502).setBackground(ResourceHelper.getInstance().loadDrawable(145));
        findViewById(2131363852).setBackground(ResourceHelper.getInstance().resolveDrawable(148, Integer.MIN_VALUE, true));
        findViewById(2131363355).setBackground(ResourceHelper.getInstance().loadDrawable(147));

        this.coverView = findViewById(2131363117);
        this.coverView.setContentDescription(getLocalizedString(2131886213));

        {
            // Each field gets its own FieldTextWatcher, built from this activity and that field.
            final InputEditText titleField = findViewById(2131362694);
            this.titleField = titleField;
            titleField.addTextChangedListener(new FieldTextWatcher(this, titleField));

            final InputEditText artistField = findViewById(2131363681);
            this.artistField = artistField;
            artistField.addTextChangedListener(new FieldTextWatcher(this, artistField));

            final InputEditText albumField = findViewById(2131362742);
            this.albumField = albumField;
            albumField.addTextChangedListener(new FieldTextWatcher(this, albumField));

            final InputEditText genreField = findViewById(2131362177);
            this.genreField = genreField;
            genreField.addTextChangedListener(new FieldTextWatcher(this, genreField));

            final InputEditText yearField = findViewById(2131363248);
            this.yearField = yearField;
            yearField.addTextChangedListener(new FieldTextWatcher(this, yearField));

            final InputEditText commentField = findViewById(2131363304);
            this.commentField = commentField;
            commentField.addTextChangedListener(new FieldTextWatcher(this, commentField));
        }

        final Button resetAction = findViewById(2131363058);
        resetAction.setTextColor(NetworkApplication.instance.theme.getAccentColor());
        resetAction.setText(getLocalizedString(2131886259));
        resetAction.setOnClickListener(this);
        // Reset and save start hidden. setLoading(true) reveals them once idle is false.
        resetAction.setVisibility(View.GONE);

        final Button saveAction = findViewById(2131362450);
        saveAction.setTextColor(NetworkApplication.instance.theme.getAccentColor());
        saveAction.setText(getLocalizedString(2131886391));
        saveAction.setOnClickListener(this);
        saveAction.setVisibility(View.GONE);

        this.listView = findViewById(2131363787);
        this.listView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(0, false);
        this.listView.setLayoutManager(layoutManager);

        this.toggleIcon = findViewById(2131363162);
        this.toggleIcon.setOnClickListener(this);
        // Starts with icon 74 to match a hidden search input.
        this.toggleIcon.setImageDrawable(ResourceHelper.getInstance().loadDrawable(74));

        this.searchIcon = findViewById(2131362019);
        this.searchIcon.setOnClickListener(this);
        this.searchIcon.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(0, NetworkApplication.instance.theme.getTextColor(), false));
        this.searchInput = findViewById(2131362205);

        this.titleField.setHint(getLocalizedString(2131886757));
        this.albumField.setHint(getLocalizedString(2131886560));
        this.artistField.setHint(getLocalizedString(2131886561));
        this.genreField.setHint(getLocalizedString(2131886213));
        this.yearField.setHint(getLocalizedString(2131886231));
        this.commentField.setHint(getLocalizedString(2131886691));

        final TextView searchLbl = findViewById(2131363127);
        searchLbl.setText(getLocalizedString(2131886602));

        // The same mode-0 worker is started again after a save.
        showLoadingDefault();
        new Thread(new TorrentTask(this, 0)).start();

        final FloatingActionButton fab = findViewById(2131362271);
        fab.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(140, Integer.MAX_VALUE, true));
        fab.setOnClickListener(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Adds one always-visible action item. onOptionsItemSelected matches it by this id and
        // opens the help screen.
        MenuItem helpItem = menu.add(0, 2131362446, 1, StringDecoder.getInstance().decodeString("")).setIcon(ResourceHelper.getInstance().resolveDrawable(139, NetworkApplication.instance.theme.getOnAccentColor(), true));
        helpItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity. Every selection still falls through to super, and
        // its result is returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        else if (item.getItemId() == 2131362446)
            Checks.showHelp(this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPermissionGranted(int permissionCode) {
        // Only permission code 6 triggers a reload. Other codes are ignored here.
        if (permissionCode == 6)
            reloadData();
    }

    /**
     * Passing true marks the screen dirty and shows reset and save, unless idle is set. Passing
     * false always clears dirty and hides both. For example, with idle false and z true, dirty
     * becomes true and both buttons become VISIBLE. With idle true and z true, the method returns
     * and nothing changes.
     */
    public final void setLoading(boolean z) {
        if (this.idle && z)
            return;

        dirty = z;

        // If the view lookup throws, the exception is only printed, and dirty keeps the value
        // already assigned.
        try {
            findViewById(2131363058).setVisibility(dirty ? View.VISIBLE : View.GONE);
            findViewById(2131362450).setVisibility(dirty ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty string, or one equal to either of two localized strings, counts as no result. In
     * that case the toggle and input are hidden only if the input is already empty, and a toast
     * appears only in queryMode. Otherwise the text fills the input, icon 26 goes on the search
     * icon, and the input is shown only in queryMode, with icon 73 when shown and 74 when hidden.
     */
    public final void showSearchText(String s, boolean queryMode) {
        if (s.isEmpty() || s.equals(getLocalizedString(2131886615)) || s.equals(getLocalizedString(2131886327))) {
            if (this.searchInput.getText().toString().isEmpty()) {
                this.toggleIcon.setVisibility(View.GONE);
                this.searchInput.setVisibility(View.GONE);
                this.searchIcon.setVisibility(View.VISIBLE);
            }
            if (queryMode) {
                CommonUtils.showToast(this, 1, getLocalizedString(2131886615));
            }
        } else {
            this.searchIcon.setImageDrawable(ResourceHelper.getInstance().loadDrawable(26));
            this.toggleIcon.setVisibility(View.VISIBLE);
            this.toggleIcon.setImageDrawable(ResourceHelper.getInstance().loadDrawable(queryMode ? 73 : 74));
            this.searchInput.setText(s);
            this.searchInput.setVisibility(queryMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows a progress message and stops playback if the current track is the one being edited.
     * The match is by id under scoped storage and by group against itemKey otherwise. Only then
     * does it start a TorrentTask in mode 1, so playback is already stopped when the worker
     * begins.
     */
    public final void reloadData() {
        showLoading(getLocalizedString(2131886697));

        final PlaybackController playbackController = NetworkApplication.instance.playbackController;
        final app.cache.MediaItem currentItem = playbackController.getCurrentItem();
        if (currentItem != null && (AppUtils.isScopedStorage() ? currentItem.id == this.itemId : currentItem.group.equals(this.itemKey))) {
            playbackController.stopPlayback();
        }

        new Thread(new TorrentTask(this, 1)).start();
    }

    // Runs the inherited back handling, bypassing the unsaved-changes check above.
    public static void callSuperBackPressed(CoverEditActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * A static method cannot call super for another instance, so callSuperBackPressed goes through
     * this private instance method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
