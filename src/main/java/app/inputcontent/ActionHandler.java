/*
 * Adapts one stored target object to many callback interfaces. Each interface method casts target
 * to the type it expects and forwards to it, so an instance works only for the methods that match
 * what it was built with. Methods that serve several targets switch on kind, and their default
 * branches take every unlisted kind. On the input-content path, ContentInputConnection passes IME
 * content here, where it is repackaged as clip data and handed to the view's content receiver.
 */
package app.inputcontent;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebView;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.e.p_2;
import com.applovin.exoplayer2.m.m_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.common.h_2;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;

import app.viewcontent.ContentInfoBuilder;
import app.viewcontent.ContentInfoBuilderApi31;
import app.viewcontent.ContentInfoBuilderCompat;
import app.viewcontent.ImageMemoryCache;

import app.util.CommonUtils;

import app.callbacks.MrecListener;
import app.callbacks.ViewCallback;

import app.settings.UserActionLauncher;

import java.util.Map;
import java.util.concurrent.BlockingQueue;

import app.permission.PermissionActivity;

import app.overlay.ItemSelectionCallback;
import app.overlay.OverlayDialog;
import app.overlay.ActionCallback;

import ui.screens.TagPickerActivity;

import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.CoverEditActivity;

import ads.banner.controller.PluginHostActivity;
import ads.banner.controller.PreviewDialog;
import ads.banner.controller.SaveDialog;
import ads.banner.controller.MainActivityBase;
import ads.banner.controller.AppLovinAdManager;

import util.nativestrings.NativeStrings;

import app.codec.CodecCandidate;
import app.codec.CodecQueryException;
import app.codec.DecoderScorer;

import app.seeking.SeekTargetConverter;

import app.media3.PanelListener;
import app.media3.SelectionPanel;

import app.cache.MediaItem;

import app.content.AppUtils;
import app.content.EntryList;

import app.work.QueryCallbackRecord;

import app.data.Database;

import app.trace.LogWriter;

import config.AppConfig;

import app.settings2.PrefsStore;

import app.mediautil.MathUtils;
import app.mediautil.StreamMetadata;

// Shared callback object; kind selects which body runs.
public final class ActionHandler implements com.applovin.exoplayer2.e.a_2.d_2, i_2.a_2, m_2.b_2.a_2, com.applovin.impl.privacy.a.c_2.b_2, com.applovin.impl.sdk.d.e_2.a_2, SeekTargetConverter, DecoderScorer, MrecListener, ViewCallback, NullableSupplier, ConnectionStatusWatcher.Callback, NonNullConsumer, Predicate, BiFunction, ItemSelectionCallback, ActionCallback, AppLovinSdk.SdkInitializationListener, PanelListener {
    /**
     * Chooses the branch in the switching methods; it is fixed at construction together with
     * target.
     */
    public final int kind;
    /**
     * Object that every method casts and delegates to; its runtime type must match whichever
     * method is called, or the cast throws ClassCastException.
     */
    public final Object target;

    /**
     * Queues each incoming VastResult; add on a BlockingQueue throws instead of waiting when a
     * bounded queue is full.
     */
    @Override
    public final void accept(Object obj) {
        ((BlockingQueue) this.target).add((VastResult) obj);
    }

    @Override
    public final boolean perform(View view) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view);
    }

    @Override
    public final Object getUpdatedValue(Object obj) {
        return com.applovin.impl.sdk.d.g_2.b((Long) this.target, (Long) obj);
    }

    /**
     * Kind 2 passes the recast buffer to a static helper along with the target; any other kind
     * calls the target's own releaseOutputBuffer.
     */
    @Override
    public final void releaseOutputBuffer(i_2 buffer) {
        Object obj = this.target;
        switch (this.kind) {
            case 2:
                com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) obj, (com.applovin.exoplayer2.i.k_2) buffer);
                break;
            default:
                ((com.applovin.exoplayer2.i.d_2) obj).releaseOutputBuffer((com.applovin.exoplayer2.i.k_2) buffer);
                break;
        }
    }

    @Override
    public final long timeUsToTargetTime(long args) {
        Object obj = this.target;
        switch (this.kind) {
            case 1:
                return ((p_2) obj).an(args);
            default:
                StreamMetadata metadata = (StreamMetadata) obj;
                // Converts microseconds to a sample index, sampleRate times the time divided by
                // one million, clamped to 0 through sampleCount minus 1; for example 44100 and
                // 500000 give 22050, and a time past the end clamps to the last sample.
                return MathUtils.constrain((metadata.sampleRate * args) / 1000000, 0L, metadata.sampleCount - 1);
        }
    }

    /**
     * Called from ContentInputConnection.commitContent; it returns true only when the view's
     * receiver consumed all of the content, which lets the wrapper skip the default commit.
     */
    public final boolean onCommitContent(h_2 content, int targetViewSdk, Bundle i) {
        View view = (View) this.target;
        // Bit 1 of the flags asks for URI read permission, which is requested before the view can
        // read the content; if the request fails, the commit is rejected. The raw InputContentInfo
        // is then stored in a new bundle under the compat extra key, copied from the caller's
        // extras when there are any, so the original bundle is left unchanged.
        if (Build.VERSION.SDK_INT >= 25 && (targetViewSdk & 1) != 0) {
            try {
                ((ContentInfo) content.a).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) ((ContentInfo) content.a).unwrap();
            Bundle bundle = i != null ? new Bundle(i) : new Bundle();
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            i = bundle;
        }
        ContentInfo contentInfo = (ContentInfo) content.a;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        // API 31 and above uses the platform-backed builder and older versions use the compat one;
        // both receive the same clip and source value 2.
        ContentInfoBuilder builder = Build.VERSION.SDK_INT >= 31 ? new ContentInfoBuilderApi31(clipData, 2) : new ContentInfoBuilderCompat(clipData, 2);
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(i);
        // receiveContent returns whatever part was left unconsumed, so null means everything was
        // handled and the IME is told true.
        return ImageMemoryCache.receiveContent(view, builder.build()) == null;
    }

    @Override
    public final void onConnectionStateChanged() {
        Object obj = this.target;
        NetworkStateMonitor.c((NetworkStateMonitor) obj);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        Object obj = this.target;
        m_2.a((m_2) obj, display);
    }

    @Override
    public final void onFlowCompleted(com.applovin.impl.privacy.a.c_2.a_2 key) {
        Object obj = this.target;
        com.applovin.impl.privacy.a.c_2.d((com.applovin.impl.privacy.a.c_2) obj, key);
    }

    public ActionHandler(Object o, int i2) {
        this.kind = i2;
        this.target = o;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return MacroInjector.a((MacroInjector) this.target, (Map.Entry) obj, (String) obj2);
    }

    @Override
    public final Object get() {
        com.smaato.sdk.core.datacollector.d_2 collector = (com.smaato.sdk.core.datacollector.d_2) this.target;
        // getClass() here only forces a NullPointerException if target is null, before the WebView
        // is built.
        collector.getClass();
        // A new WebView is built from the collector's field a on each call just to read its
        // default user-agent string.
        return new WebView(collector.a).getSettings().getUserAgentString();
    }

    /**
     * Scores 1 when the candidate supports the stored format and 0 when it does not; if the query
     * throws, the score stays at -1, the lowest of the three.
     */
    @Override
    public final int getScore(Object obj) {
        Format format = (Format) this.target;
        CodecCandidate candidate = (CodecCandidate) obj;
        int i = -1;
        try {
            i = candidate.supports(format) ? 1 : 0;
        } catch (CodecQueryException e) {
            // a failed query keeps the score at -1
        }
        return i;
    }

    @Override
    public final boolean test(Object obj) {
        boolean b;
        Object obj2 = this.target;
        // Kind 16 accepts only tracking entries not already in the target's b collection; any
        // other kind defers to VastEventTracker's static check.
        switch (this.kind) {
            case 16:
                b = !((com.smaato.sdk.video.vast.tracking.b_2) obj2).b.contains((Tracking) obj);
                break;
            default:
                b = VastEventTracker.c((VastEventTracker) obj2, (Tracking) obj);
                break;
        }
        return b;
    }

    @Override
    public final void onAction(OverlayDialog overlayDialog, int actionIndex) {
        Object obj = this.target;
        switch (this.kind) {
            case 21: {
                PermissionActivity permissionActivity = (PermissionActivity) obj;
                Intent intent = new Intent();
                // Opens this app's system details screen, with a URI built from a decrypted scheme
                // and the package name; the result comes back under request code 2.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts(NativeStrings.getInstance()
                        .decrypt(new int[]{488182540, 727655218, 539308387, 353765438, 34869536, 1510149936}),
                        permissionActivity.getPackageName(), null));
                permissionActivity.launchForResult(2, intent);
                overlayDialog.dismiss();
                break;
            }
            case 22: {
                Activity activity = (TagPickerActivity) obj;
                // Result code 0, the cancelled code, is set before finish so the caller receives
                // it.
                activity.setResult(0);
                overlayDialog.dismiss();
                activity.finish();
                break;
            }
            case 23:
                ((FilePickerActivity) obj).onDialogConfirmed();
                break;
            case 24: {
                Activity activity = (CoverEditActivity) obj;
                overlayDialog.dismiss();
                activity.finish();
                break;
            }
            case 26: {
                PreviewDialog previewDialog = (PreviewDialog) obj;
                // Only a live worker is flagged and interrupted; cancelled is set before the
                // interrupt, so it is already true when the worker wakes.
                if (previewDialog.worker.isAlive()) {
                    previewDialog.cancelled = true;
                    previewDialog.worker.interrupt();
                }
                overlayDialog.dismiss();
                break;
            }
            default: {
                // Any other kind treats target as a SaveDialog: the typed text and the selected
                // spinner position travel on its prepared Message to that message's handler. A
                // Message cannot be sent twice, so this branch must run at most once per dialog.
                SaveDialog saveDialog = (SaveDialog) obj;
                Editable text = saveDialog.input.getText();
                Message message = saveDialog.resultMessage;
                message.obj = text;
                message.arg1 = saveDialog.selector.getSelectedItemPosition();
                message.sendToTarget();
                saveDialog.dismiss();
                break;
            }
        }
    }

    @Override
    public final void onItemSelected(OverlayDialog overlayDialog, int action) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 19:
                QueryCallbackRecord queryCallabackRecord = (QueryCallbackRecord) obj2;
                String message = null;
                queryCallabackRecord.getClass();
                // action is the chosen row: 0, 1 and 2 run operations 1, 4 and 2 on the serialized
                // item, each with its own success string, and 3 opens the plugin host for the
                // item.
                switch (action) {
                    case 0:
                        if (queryCallabackRecord.runAction(1, AppUtils.serialize((MediaItem) queryCallabackRecord.item))) {
                            message = ((PermissionActivity) queryCallabackRecord.activity).resolveString(2131886440);
                        }
                        break;
                    case 1:
                        if (queryCallabackRecord.runAction(4, AppUtils.serialize((MediaItem) queryCallabackRecord.item))) {
                            message = ((PermissionActivity) queryCallabackRecord.activity).resolveString(2131886746);
                        }
                        break;
                    case 2:
                        boolean succeeded;
                        // Only operation 2 is guarded; if it throws, an error toast is shown and
                        // the result counts as failure, so no success message follows.
                        try {
                            succeeded = queryCallabackRecord.runAction(2, AppUtils.serialize((MediaItem) queryCallabackRecord.item));
                        } catch (Exception e) {
                            UserActionLauncher launcher = (PermissionActivity) queryCallabackRecord.activity;
                            CommonUtils.showToast(launcher, 0, launcher.resolveString(2131886271));
                            succeeded = false;
                        }
                        if (succeeded) {
                            message = ((PermissionActivity) queryCallabackRecord.activity).resolveString(2131886694);
                        }
                        break;
                    case 3:
                        ((NetworkApplication) queryCallabackRecord.appState).pendingSession = (MediaItem) queryCallabackRecord.item;
                        // The host activity is started only while the activity is active;
                        // otherwise the item stays pending and nothing opens.
                        if (((PermissionActivity) queryCallabackRecord.activity).isActive()) {
                            PermissionActivity permissionActivity2 = (PermissionActivity) queryCallabackRecord.activity;
                            Intent intent = new Intent(permissionActivity2, PluginHostActivity.class);
                            intent.putExtra(AppConfig.getInstance().itemExtraKey, AppUtils.serialize(((NetworkApplication) queryCallabackRecord.appState).pendingSession).toString());
                            permissionActivity2.startActivity(intent);
                            break;
                        }
                        break;
                }
                // Loading is cleared and the toast shown only when an operation produced a success
                // message; a failed operation or row 3 leaves message null.
                if (message != null) {
                    ((PermissionActivity) queryCallabackRecord.activity).setLoading(false);
                    CommonUtils.showToast((PermissionActivity) queryCallabackRecord.activity, 0, message);
                    break;
                }
                break;
            default:
                SelectionPanel sortPanel = (SelectionPanel) obj2;
                sortPanel.getClass();
                // Picking the current selection does nothing; only a change is logged, saved and
                // reloaded.
                if (action != Database.getInstance().getSelection()) {
                    LogWriter.write(sortPanel.tag, NativeStrings.getInstance().decrypt(new int[]{1179197495, 443029042, 437781574, 739575915, 1124926257}));
                    // The new value goes to the database's in-memory selection and to PrefsStore,
                    // whose field and SharedPreferences entry are updated together; apply writes
                    // to disk asynchronously.
                    Database.getInstance().setSelection(action);
                    PrefsStore inst = PrefsStore.getInstance();
                    inst.selection = action;
                    SharedPreferences.Editor editor = inst.editor;
                    editor.putInt(inst.selectionKey, action);
                    editor.apply();
                    overlayDialog.dismiss();
                    // The adapter is emptied with a new EntryList before the database refresh and
                    // the reload.
                    sortPanel.adapter.updateItems(6, new EntryList());
                    Database.getInstance().refresh(sortPanel.host);
                    // An existing search view has its query replaced without submitting and is
                    // collapsed back to its icon.
                    if (sortPanel.host.searchView != null) {
                        sortPanel.host.searchView.setQuery(NativeStrings.getInstance().decrypt(""), false);
                        sortPanel.host.searchView.setIconified(true);
                    }
                    // The list is hidden (8, gone) and the holder view is shown (0, visible) in
                    // front while reloadData refills the data; the holder is then collapsed.
                    sortPanel.recyclerView.setVisibility(8);
                    ((View) sortPanel.holder.view).setVisibility(0);
                    ((View) sortPanel.holder.view).bringToFront();
                    sortPanel.reloadData();
                    sortPanel.holder.setExpanded(false);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration sdkConfiguration) {
        // When initialization finishes, ads are marked enabled and the started flag is cleared,
        // then a decrypted message is reported against the manager's activity.
        AppLovinAdManager appLovinAdManager = (AppLovinAdManager) this.target;
        AppLovinAdManager.adsEnabled = true;
        AppLovinAdManager.sdkStarted = false;

        AppUtils.report(appLovinAdManager.activity, NativeStrings.getInstance()
                .decrypt(new byte[]{45, 126, 39, 113, 45, 0, 106, 41, 0, 47, 51, 20, 125, 8, 4, 37, 127, 67, 43, 88, 37,
                12, 2, 65, 13, 38, 42, 5, 54, 41, 5, 36, 12, 34, 26, 68, 65, 16, 35, 15, 41, 91, 33, 87, 4, 7, 27, 68,
                14, 117, 39, 85, 36, 25, 7, 88, 70, 42, 58, 95, 91, 6, 50, 84, 57}));
    }

    @Override
    public final void run() {
        // Kind 29 tells the root-access dialog that it has closed; every other kind runs the main
        // activity's background task.
        if (this.kind == 29) {
            ((ads.banner.controller.RootAccessDialog) this.target).onClosed();
            return;
        }
        ((MainActivityBase) this.target).runBackgroundTask();
    }
}
