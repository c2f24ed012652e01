/*
 * Hosts the app's main screen: it builds the navigation drawer menu, the toolbar's drawer toggle,
 * the tabbed ViewPager and the floating action button, then keeps them in step with results
 * returned by child activities. Results are routed by request code, mostly into the pager adapter
 * `tabs` through `onMessage`, or into a single page through `handleResult`. `tabs` and `viewPager`
 * are shared state that `onCreate` sets up, and most later callbacks read them. Pages are released
 * on pause, back and destroy, and the player is resumed on resume. Subclasses supply the pager
 * contents, the background update and query handling.
 */
package ads.banner.controller;


import com.player.app.R;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.backup.ui.BackupActivity;
import app.backup.ui.SplashActivity;

import app.cache.MediaItem;
import app.cache.PlayerBaseActivity;

import app.content.AppUtils;
import app.content.PagerAdapterImpl;
import app.media.bluetooth.MediaTrack;
import app.media3.CommandProcessor;
import app.media3.IntentExtras;
import app.paging.BasePageView;
import app.trimmer.screen.detail.DetailActivity;
import app.trace.LogWriter;
import app.prompt.SessionManager;
import app.resource.ResourceHelper;
import app.base.BaseApplication;
import app.content.MusicLibrary;
import app.task3.DispatchTask;
import app.graphics.DrawerIconState;

import com.player.app.ui.screen.recorder.RecorderActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.StringDecoder;

public abstract class MainActivityBase extends PlayerBaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Both keys are decoded once, when the class loads. `defaultTag` becomes `screenName` in
     * `onCreate`. `shareExtraKey` is the extra under which a `MediaTrack` comes back for requests
     * 9 and 10.
     */
    public static final String defaultTag = StringDecoder.getInstance().decodeBytes(new byte[]{});
    public static final String shareExtraKey = StringDecoder.getInstance().decodeString("");
    /**
     * Constructed with this activity and 3, and attached as a global layout listener to the status
     * bar view in `onCreate`.
     */
    public final androidx.appcompat.view.menu.e_2 layoutListener = new androidx.appcompat.view.menu.e_2(this, 3);
    /**
     * A single instance is shared by every tab view that `setupTabLongClick` wires up.
     */
    public final LongClickListener tabLongClickListener = new LongClickListener(this);
    /**
     * Can stay null if the layout has no drawer, so `closeDrawer` and `onCreate` check it before
     * use.
     */
    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public Toolbar toolbar;
    public ImageView headerImage;
    public PagerAdapterImpl tabs;
    public NavigationView navigationView;
    /**
     * Filled in lazily by `getFab`, not in `onCreate`'s view lookups.
     */
    public FloatingActionButton fab;

    @Override
    public void handleActivityResult(int i, int i3, Intent intent) {
        super.handleActivityResult(i, i3, intent);
        // Request 15 sends message 1002 to the pager with no track, whatever the result code.
        if (i == 15) {
            this.tabs.onMessage(null, 1002, StringDecoder.getInstance().decodeBytes(new byte[]{}));
        } else if (i == 16) {
            // Goes to the two-argument `onActivityResult` overload, not the framework's
            // three-argument callback.
            onActivityResult(i3, intent);
        } else if (i == 18) {
            // For request 18, only result code 1002 does anything. On scoped storage the library
            // is re-read on a background thread; otherwise the pages get message 1002 straight
            // away.
            if (i3 == 1002) {
                if (AppUtils.isScopedStorage()) {
                    this.runBackgroundTask();
                } else {
                    this.tabs.onMessage(null, 1002, StringDecoder.getInstance().decodeBytes(new byte[]{}));
                }
            }
        } else if (i == 23) {
            this.runBackgroundTask();
        } else {
            String str = shareExtraKey;
            if (i == 9) {
                // -1 is `Activity.RESULT_OK`, so a cancelled request 9 is ignored entirely.
                if (i3 == -1) {
                    MediaTrack mediaTrack;
                    // From API 33 the single-argument `getSerializableExtra` is deprecated, so the
                    // `IntentExtras` helper is used there. Older releases use the plain call.
                    if (Build.VERSION.SDK_INT >= 33)
                        mediaTrack = (MediaTrack) IntentExtras.getSerializableExtra(intent, str);
                    else
                        mediaTrack = (MediaTrack) intent.getSerializableExtra(str);
                    if (mediaTrack != null) {
                        this.tabs.onMessage(mediaTrack, 1002, StringDecoder.getInstance().decodeString(""));
                    }
                    // A positive int under `RecorderActivity.PREFIX_TAG` chains straight into
                    // `DetailActivity`. Request code 10 is used so that its result comes back to
                    // the branch below. Any exception is only logged, so a malformed result does
                    // not end the activity.
                    try {
                        String str2 = NetworkApplication.TAG;
                        if (intent != null) {
                            int mediaAction = intent.getIntExtra(RecorderActivity.PREFIX_TAG, -1);
                            if (mediaAction > 0) {
                                // On scoped storage the item is identified by a numeric media id.
                                // Otherwise it is identified by a URI string under
                                // `RecorderActivity.SUFFIX_TAG`.
                                if (AppUtils.isScopedStorage()) {
                                    String str3 = StringConstants.EXTRA_MEDIA_ID;
                                    long mediaId = intent.getLongExtra(str3, -1L);
                                    // -1 is the default passed to `getLongExtra`, so it marks a
                                    // missing id and nothing is launched.
                                    if (mediaId != -1L) {
                                        Intent intent2 = new Intent(this, DetailActivity.class);
                                        intent2.putExtra(str3, mediaId);
                                        launchForResult(10, intent2);
                                    }
                                } else {
                                    String str3 = intent.getStringExtra(RecorderActivity.SUFFIX_TAG);
                                    if (str3 != null) {
                                        Intent intent2 = new Intent(this, DetailActivity.class);
                                        intent2.setData(Uri.parse(str3));
                                        launchForResult(10, intent2);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logDebugTrace(e);
                    }
                }
            } else if (i == 10) {
                if (intent != null) {
                    MediaTrack mediaTrack;
                    if (Build.VERSION.SDK_INT >= 33)
                        mediaTrack = (MediaTrack) IntentExtras.getSerializableExtra(intent, str);
                    else
                        mediaTrack = (MediaTrack) intent.getSerializableExtra(str);
                    if (mediaTrack != null) {
                        NetworkApplication.instance.library.addTrack(mediaTrack);
                        this.tabs.onMessage(mediaTrack, 1004, StringDecoder.getInstance().decodeString(""));
                    }
                }
                DetailActivity.releasePlayer();
            } else if (i == 11) {
                refreshContent();
            } else if (i == 12) {
                // For request 12, result 1001 reports ad progress from the index and id extras,
                // and 1002 rebuilds the whole pager. Any other result goes to the page whose
                // category matches the current session's type. It returns quietly if there is no
                // session or no such page, and only 1003 and 1005 reach the page.
                if (i3 == 1001) {
                    long longExtra = intent.getLongExtra(extraIdKey, -1L);
                    onAdProgress(intent.getIntExtra(extraIndexKey, -1), longExtra);
                    return;
                } else if (i3 == 1002) {
                    setupViewPager(this.viewPager);
                    return;
                } else {
                    MediaItem mediaItem = this.application.currentSession;
                    if (mediaItem == null)
                        return;
                    BasePageView page = this.tabs.getPageForCategory(mediaItem.type);
                    if (page == null)
                        return;
                    if (i3 == 1003) {
                        page.handleResult(mediaItem, 1003, StringDecoder.getInstance().decodeInts(new int[]{}));
                    } else if (i3 == 1005) {
                        page.handleResult(mediaItem, 1005, StringDecoder.getInstance().decodeInts(new int[]{}));
                    }
                }
            }
        }
    }

    /**
     * Tab views only exist after `setupWithViewPager`, so this must run after it, as `onCreate`
     * does. Tabs created later by a pager rebuild are not covered until this is called again.
     * Slots that return null are skipped.
     */
    public final void setupTabLongClick() {
        String str = NetworkApplication.TAG;
        TabLayout tabLayout = (TabLayout) this.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.view.setOnLongClickListener(this.tabLongClickListener);
            }
        }
    }

    public final void closeDrawer() {
        if (this.drawerLayout != null)
            this.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The first call finds the view and sets its icon from `resolveDrawable(0, -1, false)`. Later
     * calls return the cached button without touching the icon.
     */
    public final FloatingActionButton getFab() {
        if (this.fab == null) {
            this.fab = this.findViewById(R.id.fab);
            this.fab.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(0, -1, false));
        }
        return this.fab;
    }

    /** Opens the tab picker; the main screen rebuilds its tabs when it returns (request 21). */
    public final void handleAction() {
        launchForResult(21, new Intent(this, ui.screens.TagPickerActivity.class));
    }

    /** After a media scan the library is read again and the tabs show it (runBackgroundTask). */
    @Override
    public void refreshMediaList() {
        runBackgroundTask();
    }

    /**
     * Request code 23, the library and this activity are handed to a `DispatchTask` on a new
     * thread at maximum priority. Each call starts a separate thread. `refreshMediaList` and
     * request codes 18 and 23 all end up here.
     */
    public final void runBackgroundTask() {
        MusicLibrary musicLibrary = NetworkApplication.instance.library;
        DispatchTask task = new DispatchTask(23, this, musicLibrary);
        Thread thread = new Thread(task);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    public final void sendFeedbackEmail() {
        // Builds a URI from a decoded prefix plus the helpdesk address, with three decoded query
        // parameters: the address, the package name, and a body. The body joins the version code,
        // SDK level, manufacturer, model, language, the application's diagnostics, and a URL-safe
        // Base64 form of the `keyPrimary` string from `CommandProcessor.lookup`. `ACTION_SENDTO`
        // through a chooser lets the user pick the app that sends it.
        Uri uri = Uri.parse(StringDecoder.getInstance().decodeBytes(new byte[]{}) + getLocalizedString(R.string.email_helpdesk)).buildUpon().appendQueryParameter(StringDecoder.getInstance().decodeBytes(new byte[]{}), getLocalizedString(R.string.email_helpdesk)).appendQueryParameter(StringDecoder.getInstance().decodeBytes(new byte[]{}), getPackageName()).appendQueryParameter(StringDecoder.getInstance().decodeBytes(new byte[]{}), StringDecoder.getInstance().decodeBytes(new byte[]{}) + AppUtils.getVersionCode(this) + StringDecoder.getInstance().decodeBytes(new byte[]{}) + Build.VERSION.SDK_INT + StringDecoder.getInstance().decodeInts(new int[]{}) + Build.MANUFACTURER + StringDecoder.getInstance().decodeInts(new int[]{}) + Build.MODEL + StringDecoder.getInstance().decodeString("") + Locale.getDefault().getLanguage() + StringDecoder.getInstance().decodeString("") + NetworkApplication.instance.getDiagnostics() + StringDecoder.getInstance().decodeBytes(new byte[]{}) + StringDecoder.getInstance().decodeBytes(new byte[]{}) + Base64.encodeToString(CommandProcessor.lookup(StringDecoder.getInstance().decodeBytes(new byte[]{})).keyPrimary.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE) + StringDecoder.getInstance().decodeInts(new int[]{})).build();
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, uri), getLocalizedString(R.string.send_email)));
    }

    /**
     * Applies `str` as a filter to the adapter of the page at the pager's current position,
     * logging under that page's tag first. Nothing happens if that page is not loaded.
     */
    public final void copyToClipboard(String str) {
        BasePageView page = this.tabs.loadPage(this.viewPager.getCurrentItem());
        if (page != null) {
            LogWriter.write(page.tag, StringDecoder.getInstance().decodeBytes(new byte[]{}));
            page.adapter.applyFilter(str);
        }
    }

    /**
     * The `tabCount` argument is used as a colour: it sets the text colour and is passed to
     * `resolveDrawable(114, colour, true)` for the view's background.
     */
    public final void applyTheme(TextView textView, View view, int tabCount) {
        textView.setTextColor(tabCount);
        view.setBackground(ResourceHelper.getInstance().resolveDrawable(114, tabCount, true));
        // Short pause after updating the colours
        try {
            // `wait` throws `IllegalMonitorStateException` unless this object's monitor is held,
            // hence the synchronized block. The calling thread blocks for up to 15 ms, or less if
            // notified, and an interrupt is swallowed.
            synchronized (this) {
                wait(15);
            }
        } catch (final Exception e) {
            // Ignore
        }
    }

    @Override
    public void onBackPressed() {
        // Pages are released before `super.onBackPressed()` finishes or leaves the activity.
        if (this.tabs != null)
            this.tabs.releasePages();
        super.onBackPressed();
    }

    @Override
    public void onClick(final View view) {
        AppUtils.logLong(this.logTag, StringDecoder.getInstance().decodeString(""));
        final int id = view.getId();
        // The header's retry text and the `setting_9` view both open `BackupActivity`. The header
        // image opens the picker and the email label opens the feedback chooser; any other id is
        // only logged.
        if (id != R.id.activity_home_retry && id != R.id.setting_9) {
            if (id == R.id.image) {
                launchPickerActivity();
            } else if (id == R.id.email) {
                sendFeedbackEmail();
            }
        } else {
            startActivity(new Intent(this, BackupActivity.class));
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.tabs != null) {
            // Only pages 0 and 2 have their adapters reset on a configuration change. A null
            // lookup is skipped.
            BasePageView page = (BasePageView) this.tabs.getExistingPage(0);
            if (page != null) page.resetAdapter();
            page = (BasePageView) this.tabs.getExistingPage(2);
            if (page != null) page.resetAdapter();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        this.screenName = defaultTag;
        this.layoutName = "";
        // A window feature only takes effect before the content view is set, so it is requested
        // ahead of `super.onCreate`.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // When the base class has chosen to redirect, none of the screen is built.
        if (this.redirecting) return;
        if (this.checkStoragePermission(true)) {
            // Without a loaded library or track list the screen cannot be filled. The user is sent
            // to the splash screen, and this activity finishes so the back stack does not return
            // to it.
            if (this.application.library == null || this.application.library.tracks == null) {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                return;
            }
            setSupportActionBar((this.toolbar = findViewById(R.id.toolbar)));
            final View statusBarView = findViewById(R.id.status_bar_view);
            final BaseApplication app1 = this.application;
            final int statusBar = app1.theme.getStatusBarColor();
            statusBarView.setBackgroundColor(statusBar);
            statusBarView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            this.drawerLayout = this.findViewById(R.id.drawer_layout);
            this.navigationView = this.findViewById(R.id.nav_view);
            if (this.navigationView != null) {
                // The drawer header is inflated from an asset layout; below, its retry label,
                // gradient view and email label are looked up in header 0.
                this.navigationView.addHeaderView(AppUtils.inflateAssetLayout(this, "", this.navigationView, false));
                final Menu menu = this.navigationView.getMenu();
                // `setting_14` is always added hidden. `dl_settings` shows only when
                // `canShow(true)` is false.
                menu.add(Menu.NONE, R.id.setting_14, 1, NetworkApplication.instance.getLocalizedString(R.string.setting_14)).setIcon(ResourceHelper.getInstance().loadDrawable(27)).setVisible(false);
                menu.add(Menu.NONE, R.id.dl_settings, 2, NetworkApplication.instance.getLocalizedString(R.string.dl_settings)).setIcon(ResourceHelper.getInstance().loadDrawable(115)).setVisible(!SessionManager.getInstance().canShow(true));
                // `order` starts at 2, the same value `dl_settings` has. On scoped storage,
                // `dt_trio` takes 2, `my_recordings` 3, the Settings submenu 4 with items 5–10,
                // and the second submenu 11 with items 12–17. Without scoped storage, every value
                // after that drops by one.
                int order = 2;
                if (AppUtils.isScopedStorage())
                    menu.add(1, R.id.dt_trio, order++, NetworkApplication.instance.getLocalizedString(R.string.dt_trio)).setIcon(ResourceHelper.getInstance().loadDrawable(24));
                menu.add(1, R.id.my_recordings, order++, NetworkApplication.instance.getLocalizedString(R.string.my_recordings)).setIcon(ResourceHelper.getInstance().loadDrawable(7));
                SpannableString spannableString = new SpannableString(NetworkApplication.instance.getLocalizedString(R.string.settings));
                // The span covers the whole title, so each submenu heading is drawn in the theme's
                // accent colour.
                spannableString.setSpan(new ForegroundColorSpan(NetworkApplication.instance.theme.getAccentColor()), 0, spannableString.length(), 0);
                final Menu settings = menu.addSubMenu(2, R.id.f_4, order++, spannableString);
                settings.add(3, R.id.setting_6, order++, NetworkApplication.instance.getLocalizedString(R.string.setting_6)).setIcon(ResourceHelper.getInstance().loadDrawable(26));
                settings.add(3, R.id.setting_4, order++, NetworkApplication.instance.getLocalizedString(R.string.setting_4)).setIcon(ResourceHelper.getInstance().loadDrawable(5));
                settings.add(3, R.id.setting_0, order++, NetworkApplication.instance.getLocalizedString(R.string.setting_0)).setIcon(ResourceHelper.getInstance().loadDrawable(3));
                settings.add(3, R.id.import_export_settings, order++, NetworkApplication.instance.getLocalizedString(R.string.import_export_settings)).setIcon(ResourceHelper.getInstance().loadDrawable(98));
                settings.add(3, R.id.setting_3, order++, NetworkApplication.instance.getLocalizedString(R.string.setting_3)).setIcon(ResourceHelper.getInstance().loadDrawable(16));
                settings.add(3, R.id.feedback, order++, NetworkApplication.instance.getLocalizedString(R.string.feedback)).setIcon(ResourceHelper.getInstance().loadDrawable(15));
                spannableString = new SpannableString(NetworkApplication.instance.getLocalizedString(R.string.app_description));
                spannableString.setSpan(new ForegroundColorSpan(NetworkApplication.instance.theme.getAccentColor()), 0, spannableString.length(), 0);
                final Menu more = menu.addSubMenu(4, R.id.desc_menu, order++, spannableString);
                // This item's visibility follows `SessionManager.featureEnabled` at the time the
                // menu is built.
                more.add(5, R.id.f_et0k, order++, NetworkApplication.instance.getLocalizedString(R.string.f_et0k)).setIcon(ResourceHelper.getInstance().loadDrawable(163)).setVisible(SessionManager.getInstance().featureEnabled);
                more.add(5, R.id.about, order++, NetworkApplication.instance.getLocalizedString(R.string.about)).setIcon(ResourceHelper.getInstance().loadDrawable(31));
                more.add(5, R.id.help, order++, NetworkApplication.instance.getLocalizedString(R.string.help)).setIcon(ResourceHelper.getInstance().loadDrawable(29));
                more.add(5, R.id.setting_5, order++, NetworkApplication.instance.getLocalizedString(R.string.setting_5)).setIcon(ResourceHelper.getInstance().loadDrawable(6));
                more.add(5, R.id.dl_privacy, order++, NetworkApplication.instance.getLocalizedString(R.string.send_email)).setIcon(ResourceHelper.getInstance().loadDrawable(111));
                // The last item uses `order` without incrementing it, since nothing is added after
                // it.
                more.add(5, R.id.hideVideoInBackgroundPref, order, NetworkApplication.instance.getLocalizedString(R.string.hideVideoInBackgroundPref)).setIcon(ResourceHelper.getInstance().loadDrawable(46));
                // One empty state set matches every state, so item text and icons stay in the
                // theme text colour whether checked, pressed or idle.
                final ColorStateList csl = new ColorStateList(new int[][]{new int[0]}, new int[]{NetworkApplication.instance.theme.getTextColor()});
                this.navigationView.setNavigationItemSelectedListener(this);
                this.navigationView.setItemTextColor(csl);
                this.navigationView.setItemIconTintList(csl);
                final View inflatedHeaderLayout = this.navigationView.getHeaderView(0);
                final TextView shownPhoto = (TextView) inflatedHeaderLayout.findViewById(R.id.activity_home_retry);
                shownPhoto.setOnClickListener(this);
                final int accentColor = app1.theme.getPrimaryColor();
                // With `BOTTOM_TOP` the first colour sits at the bottom. The header therefore
                // fades from the primary colour at alpha 200, through black at alpha 180, to black
                // at alpha 50 at the top.
                final int w = Color.argb(200, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
                final int toolbarColor = Color.argb(180, 0, 0, 0);
                final int statusBarColor = Color.argb(50, 0, 0, 0);
                final View bkg = inflatedHeaderLayout.findViewById(R.id.twitter);
                bkg.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{w, toolbarColor, statusBarColor}));
                final TextView writeCountLabel = (TextView) inflatedHeaderLayout.findViewById(R.id.email);
                writeCountLabel.setOnClickListener(this);
                // The helpdesk address is shown underlined, and tapping it calls
                // `sendFeedbackEmail` through `onClick`.
                final SpannableString contentString = new SpannableString(this.getLocalizedString(R.string.email_helpdesk));
                contentString.setSpan(new UnderlineSpan(), 0, contentString.length(), 0);
                writeCountLabel.setText(contentString);
            }
            // Icon
            final DrawerToggleHelper drawerToggle = new DrawerToggleHelper(this, this, this.drawerLayout, this.toolbar);
            final int iconOverlayColorIcon = app1.theme.getTextColor();
            final DrawerIconState drawerIcon = drawerToggle.drawable;
            // The helper's arrow drawable is tinted with the theme text colour, using mode
            // argument 2, before it is installed as the up indicator.
            AppUtils.tintDrawable(drawerIcon, iconOverlayColorIcon, 2);
            if (this.drawerLayout != null)
                this.drawerLayout.addDrawerListener(drawerToggle);
            // Sync state
            final DrawerLayout toggleDrawerLayout = drawerToggle.drawerLayout;
            // These steps do by hand what `ActionBarDrawerToggle.syncState` does. Position 1 is
            // used when the start drawer is open, and 0 when it is closed.
            if (toggleDrawerLayout.isDrawerOpen(GravityCompat.START))
                drawerToggle.setPosition(1f);
            else
                drawerToggle.setPosition(0f);
            // When the drawer is open, the description names the close action, and otherwise the
            // open action, so accessibility services announce what a tap will do.
            final int contentDescription = toggleDrawerLayout.isDrawerOpen(GravityCompat.START)
                    ? drawerToggle.closeDrawerContentDescRes : drawerToggle.openDrawerContentDescRes;
            final ActionBarDrawerToggle.Delegate activityImpl = drawerToggle.activityImpl;
            // The flag limits the warning to one per toggle instance.
            if (!drawerToggle.warnedForDisplayHomeAsUp && !activityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drawerToggle.warnedForDisplayHomeAsUp = true;
            }
            activityImpl.setActionBarUpIndicator(drawerIcon, contentDescription);
            this.viewPager = (ViewPager) this.findViewById(R.id.view_pager);
            if (this.viewPager != null) {
                // The pager must be filled before `setupWithViewPager` creates the tabs. The tabs
                // must exist before `setupTabLongClick` attaches listeners to them.
                this.setupViewPager(this.viewPager);
                final TabLayout indicator = (TabLayout) this.findViewById(R.id.tab_layout);
                if (indicator != null) {
                    final String str = NetworkApplication.TAG;
                    this.headerImage = this.findViewById(R.id.image);
                    this.headerImage.setOnClickListener(this);
                    final Drawable background = ResourceHelper.getInstance().resolveDrawable(0, NetworkApplication.instance.theme.getTextColor(), false);
                    this.headerImage.setImageDrawable(background);
                    final View tabBackground = this.findViewById(R.id.id_filter);
                    tabBackground.setBackgroundColor(NetworkApplication.instance.theme.getPrimaryColor());
                    final Point size = AppUtils.getScreenSize(this);
                    // The listener gets the tab strip and the screen size, and it runs on every
                    // scroll change in the tab strip's view tree.
                    indicator.getViewTreeObserver().addOnScrollChangedListener(new TabScrollListener(this, indicator, size));
                    indicator.setTabGravity(TabLayout.GRAVITY_FILL);
                    indicator.setTabMode(TabLayout.MODE_AUTO);
                    indicator.setupWithViewPager(this.viewPager);
                    this.setupTabLongClick();
                }
            }
            if (this.viewPager != null) {
                final BasePageView page = this.tabs.loadPage(this.viewPager.getCurrentItem());
                if (page != null) {
                    // The FAB is shown at start-up only when the current page has type 4; for any
                    // other type, or no page, it stays hidden.
                    final int mode = page.type == 4 ? View.VISIBLE : View.GONE;
                    this.fab = this.getFab();
                    if (this.fab != null) {
                        if (mode == View.VISIBLE) this.fab.show();
                        else this.fab.hide();
                    }
                }
                final HorizontalScrollView shade = this.findViewById(R.id.shade);
                // The background is updated once for the starting page before the page change
                // listener is added.
                this.updateBackground();
                this.viewPager.addOnPageChangeListener(new PageScrollListener(this, shade));
            }
            final AppBarLayout layout = this.findViewById(R.id.app_bar_layout);
            if (layout != null) {
                // The cast requires this activity to be an instance of `app.main.MainActivity`.
                layout.addOnOffsetChangedListener(new AppBarOffsetListener((app.main.MainActivity) this));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Runs on every menu rebuild. The sort item is added again each time at order 3. It shows
        // only when the current page exists and its `enabled` flag is set.
        this.setupMenu(menu);
        final BasePageView page = this.tabs.getPage(this.viewPager.getCurrentItem());
        // The page's sort menu (onOptionsItemSelected): nothing else puts it in the menu.
        menu.add(Menu.NONE, R.id.help_next_tc, 3, getLocalizedString(R.string.sort_by));
        menu.findItem(R.id.help_next_tc).setVisible(page != null && page.enabled);
        return true;
    }

    @Override
    public final void onDestroy() {
        if (this.tabs != null) {
            // Each slot is set to null before its page is released, so the array never holds a
            // released page. The size stays the same during the loop, and the array is cleared
            // afterwards.
            for (int i = 0; i < this.tabs.pages.size(); ++i) {
                final BasePageView page = (BasePageView) this.tabs.pages.valueAt(i);
                if (page != null) {
                    this.tabs.pages.setValueAt(i, null);
                    page.release();
                }
            }
            this.tabs.pages.clear();
        }
        this.destroyView();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // After the sort item starts the page's listener, `super.onOptionsItemSelected` still
        // runs. This applies to the sort item and to every other item.
        if (item.getItemId() == R.id.help_next_tc) {
            final BasePageView page = this.tabs.getPage(this.viewPager.getCurrentItem());
            if (page != null) page.addPageChangeListener();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Pages and the player are released together when the activity leaves the foreground.
        // `onResume` brings the player back.
        if (this.tabs != null)
            this.tabs.releasePages();
        releasePlayer();
    }

    @Override
    public void onResume() {
        resumePlayer();
        if (this.tabs != null) {
            final SparseArray<BasePageView> pages = this.tabs.pages;
            // `SparseArray.get` looks up by key, so this reaches the pages stored under keys 3 and
            // 5 and skips keys that are absent.
            if (pages.get(3) != null) {
                pages.get(3).logItemCount();
            }
            if (pages.get(5) != null) {
                pages.get(5).logItemCount();
            }
        }
        // When `canShow(false)` is true, the ad slots are torn down. `adManager` is then set to
        // null even if `destroyAdSlots` threw, because the exception is only printed.
        if (SessionManager.getInstance().canShow(false)) {
            if (this.adManager != null) {
                try {
                    this.adManager.destroyAdSlots();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
            this.adManager = null;
        }
    }

    @Override
    public final void setupViews() {
        this.setupViewPager(this.viewPager);
        this.closeDrawer();
    }

    @Override
    public final void bindViews() {
        // A new `SearchQueryHandler` replaces `queryListener` each time views are bound.
        this.queryListener = new SearchQueryHandler(this);
    }

    public final boolean isBillingEnabled() {
        // Always false; nothing in this class changes it.
        return false;
    }

    public abstract boolean processQuery(final String s, final boolean b2);

    /**
     * Called from `onCreate`, from `setupViews`, and when request 12 returns 1002. It must leave
     * `tabs` filled, because `onCreate` reads `tabs.loadPage` straight after.
     */
    public abstract void setupViewPager(final ViewPager viewPager);

    /**
     * Called once in `onCreate`, after the initial FAB visibility is set and before the page
     * change listener is attached.
     */
    public abstract void updateBackground();

    @Override
    public final void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
