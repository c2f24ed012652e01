/*
 * Runs a cloud backup and restore settings screen on top of the shared SyncController singleton.
 * onCreate and onConfigurationChanged inflate a layout chosen by orientation, bindViews looks up
 * and styles every widget, and refreshState fills them from the controller's sign-in, task and
 * preference state. Clicks and switch changes go back to the controller, either by writing
 * preference keys or by queueing BackupTask and ActionRunnable work through runWithOptionalFinish.
 * handleEvent takes a TaggedValue whose kind picks the screen update, and setControlsEnabled locks
 * or unlocks the widgets while a task is shown as running. The activity puts itself in
 * controller.activity on create and refresh and clears it on destroy, and bindViews must run after
 * each setContentView before anything touches the view fields.
 */
package app.backup.ui;


import com.player.app.R;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.d_2;
import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.r_2;

import actions.ActionRunnable;

import app.player.ui2.BackupTask;
import app.player.ui2.SyncController;

import app.permission.PermissionActivity;

import cloud.zenvevia.CloudBackupManager;

import app.media3.DialogClickListener;

import app.content.AppUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.TabbedSelectActivity;

import app.cache.TaggedValue;

import app.util.CommonUtils;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.overlay.ClickHandler;
import app.overlay.OverlayDialog;

import app.resource.ResourceHelper;

import app.feed.ads.DispatchTask;

import app.theme.ThemeColor;

import util.nativestrings.NativeStrings;

import ui.screens.TintedProgressBar;
import widget.settings.row.toggle.view.SwitchRow;

/**
 * Settings activity for cloud backup/restore.
 */
public class BackupActivity extends PermissionActivity implements OnClickListener, OnCheckedChangeListener {

    /**
     * Passed as the code of the no-internet dialog's OK listener in refreshState; the close button
     * of that dialog uses code 1.
     */
    public static final int DEFAULT_INDEX = 0;

    // Widgets
    public AppCompatButton primaryButton, backupButton, restoreButton;
    public LinearLayout bannerLayout, progressContainer;
    public TextView progressDetail, progressLabel, titleText, statusText, summaryText, messageText, infoText, lastBackupText;
    public SwitchRow notifySwitch, syncSwitch;
    public RelativeLayout overlayLayout;
    public TintedProgressBar primaryProgress, secondaryProgress;
    public ImageView iconView;
    /**
     * Parallel arrays: slot i of imageViews holds the view found for imageIds[i], and i itself is
     * the provider index kept in preferences, so selection code compares i with
     * getPreferenceValue. refreshState fills imageViews, so its entries are null until the first
     * refresh.
     */
    public ImageView[] imageViews;
    public int[] imageIds;

    // State
    public SyncController controller;

    // ─── UI Helpers ─────────────────────────────────────────────────────

    public static void setViewEnabled(View view, boolean enabled) {
        // Both flags change together, so a view turned off here neither looks enabled nor takes
        // clicks, and turning it back on restores both.
        view.setEnabled(enabled);
        view.setClickable(enabled);
    }

    /**
     * Puts drawable iconId at the start side of the button, tinted with the theme accent when tint
     * is true and with the muted TINT color otherwise; setControlsEnabled passes its enabled flag
     * as tint with the same ids 11 and 13 that bindViews uses, so the icons match the initial look
     * when controls are on.
     */
    public static void setButtonIcon(AppCompatButton button, int iconId, boolean tint) {
        int color = tint ? NetworkApplication.instance.theme.getAccentColor() : ThemeColor.TINT.getColor();
        Drawable icon = ResourceHelper.getInstance().resolveDrawable(iconId, color, true);
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        button.invalidate();
    }

    // ─── Activity Lifecycle ─────────────────────────────────────────────

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5555 only triggers a full refreshState. Any other request, when the
        // controller has both a launcher and a sign-in client, is handed over as ActionRunnable 28
        // with the returned data. In every case the base class still receives the result
        // afterwards.
        if (requestCode == 5555) {
            refreshState();
        } else if (controller.launcher != null && controller.signInClient != null) {
            controller.runWithOptionalFinish(true, new ActionRunnable(28, controller, data));
        }
        super.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes each switch straight into the controller's preferences: auto_backup under
        // countKey and backup_enabled under flagKey. When prefs is null the change is dropped and
        // only the switch's visual state changes.
        int id = buttonView.getId();
        if (id == R.id.auto_backup) {
            if (SyncController.INSTANCE.prefs != null) {
                SyncController.INSTANCE.prefs.prefs.edit().putBoolean(SyncController.INSTANCE.prefs.countKey, isChecked).apply();
            }
        } else if (id == R.id.backup_enabled) {
            if (SyncController.INSTANCE.prefs != null) {
                SyncController.INSTANCE.prefs.prefs.edit().putBoolean(SyncController.INSTANCE.prefs.flagKey, isChecked).apply();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; the backup, restore and sign-in branches check full sign-in first
        // and otherwise call setMode to move the controller toward signing in instead of doing the
        // action.
        int id = view.getId();
        if (id == R.id.backup_button) {
            StringBuilder builder = new StringBuilder();
            d_2.y("", builder);
            SyncController sync = SyncController.INSTANCE;
            AppUtils.logLong(logTag, builder.append(sync.isSignedInFully()).toString());
            // Backup is queued as BackupTask code 0 only when fully signed in and a launcher
            // exists; fully signed in without a launcher does nothing.
            if (sync.isSignedInFully()) {
                if (sync.launcher != null) {
                    sync.runWithOptionalFinish(true, new BackupTask(0, sync));
                }
            } else {
                sync.setMode(sync.getPreferenceValue(), sync.isSignedIn(), true);
            }
        } else if (id == R.id.restore_button) {
            SyncController sync = SyncController.INSTANCE;
            // Restore calls startAltSync through the controller field, which onCreate set to this
            // same singleton.
            if (sync.isSignedInFully()) {
                controller.startAltSync();
            } else {
                sync.setMode(sync.getPreferenceValue(), sync.isSignedIn(), true);
            }
        } else if (id == R.id.alt_button_section) {
            SyncController sync = SyncController.INSTANCE;
            // The banner section queues BackupTask code 1 with no sign-in check; the launcher is
            // the only requirement.
            if (sync.launcher != null) {
                sync.runWithOptionalFinish(true, new BackupTask(1, sync));
            }
        } else if (id == R.id.cloud_icon) {
            // Switch provider
            for (int i = 0; i < imageViews.length; i++) {
                // Only the tapped view is processed; every other provider view loses its
                // background, so at most one looks selected. Tapping the view that is already the
                // stored provider leaves it and its border as they are.
                if (imageViews[i].getId() == view.getId()) {
                    SyncController sync = SyncController.INSTANCE;
                    if (i != sync.getPreferenceValue()) {
                        // The new index is stored under versionKey before the sign-in flags are
                        // read and logged.
                        sync.prefs.prefs.edit().putInt(sync.prefs.versionKey, i).apply();
                        AppUtils.logLong(logTag, NativeStrings.getInstance()
                                .decode(new int[]{}) + sync.isSignedIn() + NativeStrings.getInstance()
                                .decode(new int[]{}) + sync.isSignedInFully());

                        // Three outcomes: partly signed in calls setMode for the new index, fully
                        // signed in shows account info, signed out shows the sign-in prompt.
                        if (sync.isSignedIn()) {
                            if (!sync.isSignedInFully()) {
                                sync.setMode(i, true, true);
                            } else {
                                showSignedInInfo();
                            }
                        } else {
                            showSignedOutInfo();
                        }

                        // The chosen view gets the same rounded border that refreshState draws for
                        // the stored provider.
                        imageViews[i].setBackground(AppUtils.createRoundedBorder(5.0f, 6,
                                Color.parseColor(NativeStrings.getInstance().decode(new int[]{}))));

                        // Icon and name follow signInClient; with no client the icon is cleared
                        // and the name falls back to the select-cloud prompt. The sync switch is
                        // shown again after any provider change.
                        Integer providerIconId = sync.signInClient != null ? sync.signInClient.getIconDrawableId() : null;
                        iconView.setImageDrawable(providerIconId != null ? ResourceHelper.getInstance().createDrawable(providerIconId) : null);

                        statusText.setText(getStringRes(sync.signInClient != null ? sync.getNameId() : R.string.select_cloud_type));
                        syncSwitch.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageViews[i].setBackgroundResource(0);
                }
            }
        } else {
            // Opens the provider's own app through its launch intent when one exists, else an
            // intent for the provider's cloud address. Only reached when a sign-in client exists.
            if (id == R.id.manage_button && SyncController.INSTANCE.signInClient != null) {
                SyncController sync = SyncController.INSTANCE;
                String pkg = sync.launcher != null ? sync.signInClient.getAppPackage() : null;
                Intent launchIntent = null;
                try {
                    // pkg is null when there is no launcher; any exception from the lookup is
                    // printed and handled the same as no installed app.
                    launchIntent = getPackageManager().getLaunchIntentForPackage(pkg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (launchIntent == null) {
                    String cloudUrl = null;
                    SyncController s2 = SyncController.INSTANCE;
                    if (s2.launcher != null) {
                        cloudUrl = s2.signInClient.getCloudHttpAddress();
                    }
                    // The fallback parses the client's cloud address as a Uri, read only when a
                    // launcher exists.
                    startActivity(new Intent("", Uri.parse(cloudUrl)));
                } else {
                    startActivity(launchIntent);
                }
            } else if (id == R.id.sign_in_button) {
                SyncController sync = SyncController.INSTANCE;
                // Fully signed in queues BackupTask code 2, which additionally needs a sign-in
                // client; otherwise setMode gets the version from prefs, or -1 when prefs is
                // absent, with false as the signed-in flag.
                if (sync.isSignedInFully()) {
                    if (sync.signInClient != null) {
                        sync.runWithOptionalFinish(true, new BackupTask(2, sync));
                    }
                } else {
                    int storedVersion = sync.prefs == null ? -1 : sync.prefs.getVersion();
                    sync.setMode(storedVersion, false, true);
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT and picks the portrait layout.
        // Replacing the content view throws away all widgets, so toolbar setup, bindViews and
        // refreshState must run again in this order before any field is used; the DispatchTask is
        // posted to the decor view so it runs after this method returns.
        super.onConfigurationChanged(newConfig);
        String layoutName = newConfig.orientation == 1 ? "" : "";
        setContentView(AppUtils.inflateAssetLayout(this, layoutName));
        setupToolbar();
        bindViews();
        refreshState();
        getWindow().getDecorView().post(new DispatchTask(this, 4));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Same orientation-based layout choice as onConfigurationChanged.
        super.onCreate(savedInstanceState);
        String layoutName = getResources().getConfiguration().orientation == 1 ? "" : "";
        setContentView(AppUtils.inflateAssetLayout(this, layoutName));

        // Registers with the singleton before binding so refreshState and the controller see this
        // activity.
        controller = SyncController.INSTANCE;
        controller.activity = this;

        // Only one provider icon id is listed, so imageViews has length 1 and only a stored
        // provider index of 0 gets the selection border.
        int[] iconIds = new int[]{R.id.cloud_icon};
        imageIds = iconIds;
        imageViews = new ImageView[iconIds.length];

        findViewById(R.id.btn_connect).setVisibility(View.GONE);
        findViewById(R.id.upgrade_plan).setVisibility(View.GONE);
        // bindViews must come before refreshState, which reads the fields it sets and fills
        // imageViews.
        bindViews();
        refreshState();
    }

    @Override
    public final void onDestroy() {
        // Clears the back-reference first so the singleton does not keep handing work to this
        // finished activity.
        SyncController.INSTANCE.activity = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is detached while the switch is set from isEnabled, so restoring the state
        // does not write the same value back to prefs through onCheckedChanged; the progress
        // overlay is hidden on every resume.
        syncSwitch.setOnCheckedChangeListener(null);
        syncSwitch.setChecked(SyncController.INSTANCE.isEnabled());
        syncSwitch.setOnCheckedChangeListener(this);
        overlayLayout.setVisibility(View.GONE);
    }

    /** Once a new layout is in place: the switch shows whether syncing is on, as on resume. */
    public final void refresh() {
        // Same sequence as onResume: switch synced silently, overlay hidden.
        syncSwitch.setOnCheckedChangeListener(null);
        syncSwitch.setChecked(SyncController.INSTANCE.isEnabled());
        syncSwitch.setOnCheckedChangeListener(this);
        overlayLayout.setVisibility(View.GONE);
    }

    public final void refreshState() {
        // Without network, shows a non-cancelable dialog with OK (code 0) and close (code 1)
        // listeners and returns early, leaving every widget as bindViews set it.
        if (!NetworkApplication.isNetworkAvailable()) {
            OverlayDialog dialog = new OverlayDialog(this);
            dialog.setDescription(getStringRes(R.string.create_acc_pass_note) + NativeStrings.getInstance()
                    .decode(new int[]{}));
            dialog.setTitle(getStringRes(R.string.no_internet_txt));
            dialog.cancelable = false;
            dialog.setRightButton(getStringRes(R.string.ok), new DialogClickListener(this, DEFAULT_INDEX));
            dialog.setLeftButton(getStringRes(R.string.close), new DialogClickListener(this, 1));
            showOverlayDialog(dialog);
            return;
        }

        SyncController sync = SyncController.INSTANCE;
        if (sync.launcher != null) {
            sync.activity = this;
            // A client is built only when no task is active and none exists yet, so an active task
            // keeps its client. The launcher's stored value is used as a Constructor and called
            // with this activity and the controller; any failure leaves signInClient null.
            if ((sync.currentTask == null || !sync.currentTask.active) && sync.signInClient == null) {
                CloudBackupManager manager = null;
                if (sync.launcher != null) {
                    try {
                        manager = (CloudBackupManager) ((Constructor) sync.launcher.d).newInstance(this, sync);
                    } catch (Exception e) {
                        manager = null;
                    }
                }
                sync.signInClient = manager;
            }
        }

        syncSwitch.setVisibility(View.VISIBLE);

        // A running task locks the controls and shows indeterminate progress, titled restore when
        // the controller state is 4 and backup otherwise.
        boolean isBusy = sync.currentTask != null && sync.currentTask.active;
        if (isBusy) {
            setControlsEnabled(false);
            int statusId = sync.state == 4 ? R.string.restore_button : R.string.backup_button;
            titleText.setText(getStringRes(statusId));
            overlayLayout.setVisibility(View.GONE);
            progressContainer.setVisibility(View.VISIBLE);
            primaryProgress.setIndeterminate(true);
            secondaryProgress.setIndeterminate(true);
            progressLabel.setText(getStringRes(R.string.progress_preparing));
        } else if (sync.isSignedIn()) {
            if (!sync.isSignedInFully()) {
                sync.setMode(sync.getPreferenceValue(), true, true);
            } else {
                showSignedInInfo();
                if (getIntent() != null) {
                    int actionId = getIntent().getIntExtra(SyncController.EXTRA_ID, -1);
                    if (actionId != -1) {
                        // Taken once: a later refresh (rotation, back from settings) does not start it again.
                        getIntent().removeExtra(SyncController.EXTRA_ID);
                        // Action id 4 calls startAltSync; any other id starts a sync with that id
                        // and shows the overlay, which later refreshes or events hide.
                        if (actionId == 4) {
                            controller.startAltSync();
                        } else {
                            controller.startSync(actionId, false);
                            overlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            showSignedOutInfo();
        }

        Integer providerIconId = sync.signInClient != null ? sync.signInClient.getIconDrawableId() : null;
        iconView.setImageDrawable(providerIconId != null ? ResourceHelper.getInstance().createDrawable(providerIconId) : null);

        statusText.setText(getStringRes(sync.signInClient != null ? sync.getNameId() : R.string.select_cloud_type));

        // Looks each provider view up again, since a new layout gives new views, reattaches the
        // click listener, borders the one at the stored index and gives every view the current
        // client's icon.
        for (int i = 0; i < imageIds.length; i++) {
            imageViews[i] = (ImageView) findViewById(imageIds[i]);
            imageViews[i].setOnClickListener(this);
            SyncController s2 = SyncController.INSTANCE;
            if (i == s2.getPreferenceValue()) {
                imageViews[i].setBackground(AppUtils.createRoundedBorder(5.0f, 6,
                        Color.parseColor(NativeStrings.getInstance().decode(new int[]{}))));
            } else {
                imageViews[i].setBackground(null);
            }
            imageViews[i].setImageDrawable(providerIconId != null ? ResourceHelper.getInstance().createDrawable(providerIconId) : null);
        }

        // The last-backup line appears only when the controller has update text; otherwise it is
        // hidden.
        if (sync.getLastUpdateText() != null) {
            String lastUpdateStr = getStringRes(R.string.last_backup_label)
                    + NativeStrings.getInstance().decode(new int[]{}) + sync.getLastUpdateText();
            infoText.setText(lastUpdateStr);
            infoText.setVisibility(View.VISIBLE);
        } else {
            infoText.setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        // The notify switch defaults to on when prefs is absent or countKey has never been
        // written.
        notifySwitch = (SwitchRow) findViewById(R.id.auto_backup);
        SyncController sync = SyncController.INSTANCE;
        boolean notifyEnabled = sync.prefs != null
                ? sync.prefs.prefs.getBoolean(sync.prefs.countKey, true) : true;
        notifySwitch.setChecked(notifyEnabled);
        notifySwitch.setOnCheckedChangeListener(this);
        notifySwitch.setText(getStringRes(R.string.auto_full_backup));

        syncSwitch = (SwitchRow) findViewById(R.id.backup_enabled);
        // Listeners are set after setChecked, so the initial state does not echo back into
        // onCheckedChanged.
        syncSwitch.setChecked(sync.isEnabled());
        syncSwitch.setOnCheckedChangeListener(this);
        syncSwitch.setText(getStringRes(R.string.enable_backup_restore));

        findViewById(R.id.alt_button_section).setOnClickListener(this);

        backupButton = (AppCompatButton) findViewById(R.id.backup_button);
        backupButton.setOnClickListener(this);
        backupButton.setText(getStringRes(R.string.backup_button));
        // Both action buttons get accent text, accent-tinted icons 11 and 13 and an accent tint
        // list, the enabled look that setControlsEnabled later switches.
        r_2.f(backupButton, ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
        backupButton.setTextColor(NetworkApplication.instance.theme.getAccentColor());
        backupButton.setCompoundDrawablesWithIntrinsicBounds(
                ResourceHelper.getInstance().resolveDrawable(11, NetworkApplication.instance.theme.getAccentColor(), true), null, null, null);

        restoreButton = (AppCompatButton) findViewById(R.id.restore_button);
        restoreButton.setOnClickListener(this);
        restoreButton.setText(getStringRes(R.string.restore_button));
        restoreButton.setTextColor(NetworkApplication.instance.theme.getAccentColor());
        restoreButton.setCompoundDrawablesWithIntrinsicBounds(
                ResourceHelper.getInstance().resolveDrawable(13, NetworkApplication.instance.theme.getAccentColor(), true), null, null, null);
        r_2.f(restoreButton, ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));

        // The banner is the same alt_button_section view whose clicks queue BackupTask code 1;
        // setControlsEnabled reads its first child as a TextView.
        bannerLayout = (LinearLayout) findViewById(R.id.alt_button_section);
        progressContainer = (LinearLayout) findViewById(R.id.progress_section);
        progressDetail = (TextView) findViewById(R.id.progress_detail_text);
        secondaryProgress = (TintedProgressBar) findViewById(R.id.queue_progress);
        primaryProgress = (TintedProgressBar) findViewById(R.id.main_progress);
        progressLabel = (TextView) findViewById(R.id.progress_label);
        titleText = (TextView) findViewById(R.id.title_text);
        overlayLayout = (RelativeLayout) findViewById(R.id.progress_overlay);
        // The overlay gets an opaque theme-adjusted white background so it covers the controls
        // beneath it while shown.
        overlayLayout.setBackgroundColor(ThemeColor.WHITE.getAdjustedColor());
        iconView = (ImageView) findViewById(R.id.provider_icon);
        statusText = (TextView) findViewById(R.id.provider_name);
        statusText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceHelper.getInstance().loadDrawable(20), null);
        statusText.setText(getStringRes(R.string.select_cloud_type));

        // The provider icon's parent container takes the dark background in a dark theme and white
        // otherwise.
        if (NetworkApplication.instance.theme.isDarkTheme()) {
            ((View) iconView.getParent()).setBackgroundColor(ThemeColor.BACKGROUND_DARK.getColor());
        } else {
            ((View) iconView.getParent()).setBackgroundColor(ThemeColor.WHITE.getColor());
        }
        findViewById(R.id.manage_children).setBackground(
                ResourceHelper.getInstance().resolveDrawable(9, NetworkApplication.instance.theme.getSecondaryTextColor(), true));
        summaryText = (TextView) findViewById(R.id.sign_in_note);
        primaryButton = (AppCompatButton) findViewById(R.id.sign_in_button);
        primaryButton.setOnClickListener(this);
        primaryButton.setText(getStringRes(R.string.sign_in));
        primaryButton.setTextColor(NetworkApplication.instance.theme.getAccentColor());
        findViewById(R.id.manage_button).setOnClickListener(this);
        messageText = (TextView) findViewById(R.id.message_text);
        infoText = (TextView) findViewById(R.id.info_text);
        lastBackupText = (TextView) findViewById(R.id.last_backup_text);
        ((TextView) findViewById(R.id.title)).setText(getStringRes(R.string.btn_backup_now));
        ((TextView) findViewById(R.id.title))
                .setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ResourceHelper.getInstance().resolveDrawable(8, NetworkApplication.instance.theme.getSecondaryTextColor(), true), null);
        ((TextView) findViewById(R.id.sync_note1)).setText(getStringRes(R.string.backup_auto_note));
    }

    /**
     * Updates the screen for a sync event.
     */
    public final void handleEvent(TaggedValue event) {
        // The event kind picks the update: 5 and 7 show preparing progress titled backup or
        // restore, 6 shows the finished state and a toast, 8 just stops, 9 reports percentages, 1
        // means signed in, 2 and 3 signed out, 10 toggles the overlay, and 11 to 16 show dialogs,
        // a message or a list screen. Unknown kinds change nothing.
        int eventType = event.kind;
        String text = event.text;
        int count = event.count;

        switch (eventType) {
            case 5:
            case 7:
                setControlsEnabled(false);
                messageText.setVisibility(View.INVISIBLE);
                titleText.setText(getStringRes(eventType == 7 ? R.string.restore_button : R.string.backup_button));
                overlayLayout.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
                primaryProgress.setIndeterminate(true);
                secondaryProgress.setIndeterminate(true);
                progressLabel.setText(getStringRes(R.string.progress_preparing));
                progressDetail.setText(text);
                break;

            case 6:
                SyncController sync = SyncController.INSTANCE;
                if (sync.getLastUpdateText() != null) {
                    String lastUpdateStr = getStringRes(R.string.last_backup_label)
                            + NativeStrings.getInstance().decode(new int[]{}) + sync.getLastUpdateText();
                    infoText.setText(lastUpdateStr);
                    infoText.setVisibility(View.VISIBLE);
                }
                // Finishing refreshes the last-backup line only when text exists; it is not hidden
                // here when the text is null.
                progressContainer.setVisibility(View.INVISIBLE);
                showSignedInInfo();
                setControlsEnabled(true);
                CommonUtils.showToast(this, 1, getStringRes(R.string.status_done));
                break;

            case 8:
                progressContainer.setVisibility(View.INVISIBLE);
                setControlsEnabled(true);
                break;

            case 9: {
                messageText.setVisibility(View.INVISIBLE);
                int secPct = event.height;
                int mainPct = event.width;
                // Main percent 0 or 100 shows an indeterminate bar with a blank label; anything
                // between sets the bar and a label of the number plus a suffix. Example: width 40
                // sets progress 40 and a label starting with 40. The secondary bar is always set
                // from height.
                if (mainPct == 0 || mainPct == 100) {
                    primaryProgress.setIndeterminate(true);
                    progressLabel.setText(NativeStrings.getInstance().decode(""));
                } else {
                    primaryProgress.setIndeterminate(false);
                    StringBuilder builder = new StringBuilder();
                    AppUtils.logLong(logTag, builder.append(d_2.s(d_2.s(NativeStrings.getInstance(),
                            new int[]{}, builder, mainPct), new int[]{}, builder, secPct)
                            .decode(new int[]{})).append(text).toString());
                    primaryProgress.setProgress(mainPct);
                    progressLabel.setText(mainPct + NativeStrings.getInstance().decode(new int[]{}));
                }
                secondaryProgress.setIndeterminate(false);
                secondaryProgress.setProgress(secPct);
                progressDetail.setText(text);
                break;
            }

            case 1: {
                StringBuilder builder = new StringBuilder();
                AppUtils.logLong(logTag, builder.append(d_2.s(NativeStrings.getInstance(),
                        new int[]{}, builder, count)
                        .decode(new int[]{})).append(text).toString());
                showSignedInInfo();
                if (getIntent() != null) {
                    // Same one-time action handling as refreshState: the extra is removed before
                    // the action starts, so it runs once.
                    int actionId = getIntent().getIntExtra(SyncController.EXTRA_ID, -1);
                    if (actionId != -1) {
                        getIntent().removeExtra(SyncController.EXTRA_ID);
                        if (actionId == 4) {
                            controller.startAltSync();
                        } else {
                            controller.startSync(actionId, false);
                            overlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }

            case 2:
            case 3:
                showSignedOutInfo();
                // A toast is shown only for non-empty text.
                if (text != null && !text.isEmpty()) {
                    CommonUtils.showToast(this, 1, text);
                }
                break;

            case 11: {
                progressContainer.setVisibility(View.INVISIBLE);
                setControlsEnabled(true);
                OverlayDialog errDialog = new OverlayDialog(this);
                errDialog.setDescription(getStringRes(R.string.create_acc_pass_note) + NativeStrings.getInstance()
                        .decode(new int[]{}));
                // With no text, count is used as a string resource id for the title.
                errDialog.setTitle(text == null ? getStringRes(count) : text);
                errDialog.cancelable = true;
                errDialog.setLeftButton(getStringRes(R.string.close), null);
                showOverlayDialog(errDialog);
                break;
            }

            case 12: {
                setControlsEnabled(true);
                OverlayDialog confirmDialog = new OverlayDialog(this);
                confirmDialog.setDescription(getStringRes(R.string.create_acc_pass_note) + NativeStrings.getInstance()
                        .decode(""));
                // The title joins the confirm string with the event text; yes and close map to
                // listener codes 2 and 3.
                confirmDialog.setTitle(getStringRes(R.string.backup_confirm) + text);
                confirmDialog.setRightButton(getStringRes(R.string.yes_button),
                        new DialogClickListener(this, 2));
                confirmDialog.setLeftButton(getStringRes(R.string.close),
                        new DialogClickListener(this, 3));
                showOverlayDialog(confirmDialog);
                break;
            }

            case 13: {
                setControlsEnabled(true);
                OverlayDialog dateDialog = new OverlayDialog(this);
                // Date dialog has only a description; OK goes to listener code 4 and close has no
                // listener.
                dateDialog.setDescription(getStringRes(R.string.pick_date));
                dateDialog.setRightButton(getStringRes(R.string.ok),
                        new DialogClickListener(this, 4));
                dateDialog.setLeftButton(getStringRes(R.string.close), null);
                showOverlayDialog(dateDialog);
                break;
            }

            case 14:
                primaryProgress.setIndeterminate(true);
                secondaryProgress.setIndeterminate(true);
                messageText.setVisibility(View.VISIBLE);
                // count goes to setText(int), so it must be a valid string resource id, not a
                // number to display.
                messageText.setText(count);
                break;

            case 15: {
                OverlayDialog alertDialog = new OverlayDialog(this);
                alertDialog.setDescription(getStringRes(R.string.backup_button));
                alertDialog.setTitle(getStringRes(R.string.confirm_replace));
                alertDialog.setRightButton(getStringRes(R.string.cancel_button),
                        new DialogClickListener(this, 5));
                alertDialog.setLeftButton(getStringRes(R.string.yes_restore),
                        new DialogClickListener(this, 6));
                String closeText = getStringRes(R.string.close);
                // The neutral button has no setter on the dialog: it is looked up in the dialog's
                // root, shown, and wired to ClickHandler code 2, beside cancel code 5 and restore
                // code 6.
                alertDialog.neutralButton = (Button) alertDialog.overlayRoot.findViewById(R.id.neutral_button);
                alertDialog.neutralButton.setText(closeText);
                alertDialog.neutralButton.setVisibility(View.VISIBLE);
                alertDialog.neutralButton.setOnClickListener(new ClickHandler(2, alertDialog, null));
                showOverlayDialog(alertDialog);
                break;
            }

            case 16: {
                // The event's item list is handed to the list activity as a string array extra.
                Intent listIntent = new Intent(this, TabbedSelectActivity.class);
                listIntent.putStringArrayListExtra(NativeStrings.getInstance()
                        .decode(new byte[]{}), event.items);
                startActivity(listIntent);
                break;
            }

            case 10:
                // Kind 10 only shows or hides the overlay from the event's enabled flag.
                overlayLayout.setVisibility(event.enabled ? View.VISIBLE : View.GONE);
                break;
        }
    }

    public final void setControlsEnabled(boolean enabled) {
        // backup_progress is shown when enabled and hidden when disabled, opposite to the other
        // controls.
        findViewById(R.id.backup_progress).setVisibility(enabled ? View.VISIBLE : View.GONE);
        setViewEnabled(primaryButton, enabled);
        setViewEnabled(backupButton, enabled);
        setViewEnabled(restoreButton, enabled);
        setViewEnabled(bannerLayout, enabled);
        ((TextView) bannerLayout.getChildAt(0)).setTextColor(
                enabled ? ThemeColor.BLACK.getColor() : ThemeColor.TINT.getColor());
        notifySwitch.enabled(enabled);
        syncSwitch.enabled(enabled);
        setButtonIcon(backupButton, 11, enabled);
        setButtonIcon(restoreButton, 13, enabled);
        primaryButton.setTextColor(ColorStateList.valueOf(
                (enabled ? ThemeColor.BLACK : ThemeColor.TINT).getColor()));
        backupButton.setTextColor(ColorStateList.valueOf(
                (enabled ? ThemeColor.BLACK : ThemeColor.TINT).getColor()));
        restoreButton.setTextColor(ColorStateList.valueOf(
                (enabled ? ThemeColor.BLACK : ThemeColor.TINT).getColor()));

        // Provider views other than the stored one are disabled and tinted with the adjusted white
        // when locked, or cleared of their color filter and re-enabled when unlocked; the stored
        // one keeps its border and stays clickable either way.
        if (!enabled) {
            for (int i = 0; i < imageViews.length; i++) {
                if (i != SyncController.INSTANCE.getPreferenceValue()) {
                    imageViews[i].setBackgroundResource(0);
                    Drawable d = imageViews[i].getDrawable();
                    int color = ThemeColor.WHITE.getAdjustedColor();
                    AppUtils.tintDrawable(d, color, 1);
                    setViewEnabled(imageViews[i], enabled);
                }
            }
        } else {
            for (int i = 0; i < imageViews.length; i++) {
                if (i != SyncController.INSTANCE.getPreferenceValue()) {
                    imageViews[i].setBackgroundResource(0);
                    imageViews[i].getDrawable().clearColorFilter();
                    setViewEnabled(imageViews[i], enabled);
                }
            }
        }
    }

    public final void showSignedInInfo() {
        // Logs the client's email, read only when a launcher exists.
        AppUtils.logLong(logTag, new StringBuilder()
                .append(NativeStrings.getInstance().decode(new byte[]{}))
                .append(SyncController.INSTANCE.launcher != null ? SyncController.INSTANCE.signInClient.getEmail() : null)
                .toString());
        summaryText.setText(getStringRes(R.string.backup_account_note));
        primaryButton.setText(getStringRes(R.string.sign_in));

        // The pair holds last backup date and file count, kept at zero unless the client is fully
        // signed in.
        Pair<Long, Integer> lastUpdate = null;
        if (SyncController.INSTANCE.launcher != null) {
            lastUpdate = new Pair<Long, Integer>(0L, 0);
            SyncController sync = SyncController.INSTANCE;
            if (sync.signInClient != null && sync.signInClient.isSignInFully()) {
                lastUpdate = new Pair<Long, Integer>(sync.signInClient.lastBackupDate, sync.signInClient.totalFilesCount);
            }
        }

        String infoText = NativeStrings.getInstance().decode("");
        // The summary shows only for a positive file count; a zero date uses the never-backed-up
        // string. Example: 12 files and date 0 fill summary_restore with 12 and that string.
        if ((Integer) lastUpdate.second > 0) {
            String dateStr = (Long) lastUpdate.first > 0
                    ? new SimpleDateFormat(NativeStrings.getInstance().decode(new int[]{}), Locale.getDefault()).format(lastUpdate.first)
                    : getStringRes(R.string.never_backup);
            infoText = formatStringRes(R.string.summary_restore, lastUpdate.second, dateStr);
        }

        // Showing account info always hides the progress overlay.
        overlayLayout.setVisibility(View.GONE);
        lastBackupText.setText(infoText);
    }

    public final void showSignedOutInfo() {
        summaryText.setText(getStringRes(R.string.backup_account_note));
        // Signed out, the primary button text and last-backup line are cleared.
        primaryButton.setText(getStringRes(R.string.empty_text));
        lastBackupText.setText(NativeStrings.getInstance().decode(""));
    }

    @Override
    public final String getScreenTitle() {
        // The screen title uses the same string as the backup button.
        return getStringRes(R.string.backup_button);
    }
}
