/*
 * A single object holding an integer kind, a target and an argument serves as the callback for
 * many listener interfaces. Each callback method casts target and arg to the types it needs and,
 * where several kinds share one method, branches on kind to pick the handler. Whoever creates an
 * instance must pass a target and arg of exactly the types that the chosen kind's branch casts to,
 * or a ClassCastException is thrown when the callback fires. All three fields are final and set
 * only in the constructor, so an instance behaves the same for its whole life and keeps no other
 * state between calls.
 */
package app.media;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.widget.TimePicker;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import ads.banner.controller.PreviewDialog;
import ads.banner.controller.ThumbnailAdapter;

import app.audio3.VolumeSetter;
import app.backup.ui.NotificationReceiver;
import app.base.PlaybackController;
import app.content.AppUtils;
import app.content.MediaEntry;
import app.crypto.stream.ResultListener;
import app.work.ServiceDispatcher;
import app.download2.DownloadTask;
import app.download3.ProgressInfo;
import renletra.lead.media.CacheDownloader;
import app.list.BaseSelectionAdapter;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.audio.recognition.ui.screen.page.ShazamTrackView;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.RecognitionActivity;
import app.media3.BaseAdActivity;
import app.media3.CachedThumbnail;
import app.options.ValueSelector;
import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;
import app.packet.PacketContext;
import app.playlist.PlaylistBaseActivity;
import app.playlist.SleepTimerPage;
import app.settings.AppSettings;
import app.settings.ExternalStorageSource;
import util.nativestrings.NativeStrings;
import app.ui.BaseActivity;
import app.ui.widget.input.InputEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import ui.screens.TagPickerActivity;

public final class CallbackAdapter implements ActionCallback, com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.exoplayer2.l.p_2.b_2, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
        com.applovin.impl.privacy.a.c_2.b_2, NonNullConsumer, VolumeSetter, ResultListener,
        com.google.android.material.tabs.n_2.TabConfigurationStrategy {

    /**
     * Selects the branch inside invoke(Object), onAction, accept and onResult; setVolume,
     * onConfigureTab, onClick, onFlowCompleted and the two-argument invoke never read it.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void setVolume(float volume) {
        // Whatever the kind, target must be a DownloadTask and arg a CacheDownloader; volume is
        // read as a percentage from 0 to 100.
        DownloadTask target = (DownloadTask) this.target;
        CacheDownloader arg = (CacheDownloader) this.arg;
        if (volume == 100.0f) {
            // Nothing is reported once the download is complete.
        } else if (target.playingId == target.currentItem().id) {
            arg.stop();
        } else {
            // The elapsed time is written back into the task as well as put into the report, so
            // the task keeps the latest value.
            long elapsed = (target.elapsedTime = System.currentTimeMillis() - target.startTime);
            ProgressInfo progressInfo = new ProgressInfo();
            progressInfo.elapsedMillis = elapsed;
            long total = target.outFile.length();
            progressInfo.totalBytes = total;
            // Done bytes are the current file length scaled by the percentage; for example, 40
            // percent of a 2,000,000-byte file gives 800,000.
            progressInfo.doneBytes = (long) (total * (volume / 100.0f));
            MediaEntry item = target.item;
            progressInfo.entry = item;
            // Message 201 carries the item id as arg1 and the ProgressInfo as obj, so the handler
            // can tell which item the progress belongs to.
            target.handler.obtainMessage(201, (int) item.id, 0, progressInfo).sendToTarget();
        }
    }

    @Override
    public final void invoke(Object listener) {
        // Kinds 3, 4 and 6 to 9 each pick a static method of a_2, and any other kind falls to h0,
        // so arg must then be of the h.m_2 type; each branch passes target, arg and listener on
        // unchanged.
        int kind = this.kind;
        Object input = this.arg;
        Object target = this.target;
        switch (kind) {
            case 3:
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) target, (an.a_2) input, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.g0((com.applovin.exoplayer2.a.b_2.a_2) target, (ak) input, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 6:
                com.applovin.exoplayer2.a.a_2.W((com.applovin.exoplayer2.a.b_2.a_2) target, (ac_2) input, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 7:
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.g.a_2) input, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 8:
                com.applovin.exoplayer2.a.a_2.k((com.applovin.exoplayer2.a.b_2.a_2) target, (am) input, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            case 9:
                com.applovin.exoplayer2.a.a_2.w((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.m.o_2) input, (com.applovin.exoplayer2.a.b_2) listener);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.h.m_2) input, (com.applovin.exoplayer2.a.b_2) listener);
                return;
        }
    }

    @Override
    public final void onAction(OverlayDialog dialog, int which) {
        // Kinds 2, 19, 21, 22, 23, 25, 26 and 27 are handled in the switch and return; every other
        // kind falls past it to the preview branch at the end of the method.
        int kind = this.kind;
        Uri uri = null;
        Object input = this.arg;
        Object target = this.target;
        switch (kind) {
            case 2: {
                ValueSelector selector = (ValueSelector) target;
                BaseSelectionAdapter adapter = (BaseSelectionAdapter) input;
                // Linear search for currentValue in values; if no entry matches, index ends at
                // values.length, so with three values the update is sent with position 4.
                int index = 0;
                for (; index < selector.values.length; ++index) {
                    if (selector.currentValue == selector.values[index]) {
                        break;
                    }
                }

                StringBuilder builder = new StringBuilder();
                StringBuilder builder1 = builder.append(android.support.v4.media.d_2.s(NativeStrings.getInstance(),
                        new int[]{924985917, 274865208, 707738473, 522201856, 302195992, 1698444563, 137036816, 1008473900}, builder, index)
                        .decodeInts(new int[]{274221639, 828905010, 539308361, 857015099, 1108022911, 1393102196, 54460945, 2063751974}));
                int selectedIndex = selector.selectedIndex;
                StringBuilder builder2 = builder1.append(selectedIndex);
                String message = android.support.v4.media.d_2.l(NativeStrings.getInstance(),
                        new int[]{271065143, 443029006, 100798787, 806362915, 1075134756}, builder2);
                // The message, built from the found index and selectedIndex, is shown before any
                // update is sent.
                AppUtils.showMessage(selector.context, message);
                // The update is sent only when the found index differs from selectedIndex, and it
                // passes index + 1 as a one-based position; the dialog is dismissed in either
                // case.
                if (index != selectedIndex) {
                    adapter.dispatchUpdate(null, 1007, index + 1, NativeStrings.getInstance().decodeInts(new int[]{1565934675, 2114679346, 539308387, 353967721, 1578698272, 1107953446, 208471812, 2064848702, 457118246}));
                }

                dialog.dismiss();
                return;
            }
            case 19: {
                ExternalStorageSource externalStorageSource = (ExternalStorageSource) target;
                BaseAdActivity baseAdActivity = (BaseAdActivity) input;
                int flags = ExternalStorageSource.defaultFlags;
                // Only button 1 opens the system folder picker; any other button simply closes the
                // dialog.
                if (which == 1) {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    intent.addFlags(195);
                    intent.putExtra(NativeStrings.getInstance().decodeString("NzA3NDAzMDE4LDUzNzAwMzYyNyw5NjAzNjc5MjgsMTM2MTY1NDYxNywyMTkwOTY4MzIsNzQ1MjI0NzM0LDIwNzgyOTI0OCwyMzczNzk2MDYsMTk4MzI2MDUzMSwxNDgxNjM4NTA4LDE1MDA3MzIxNjQsMjA2NzUzNDQwOA=="), true);
                    intent.putExtra(NativeStrings.getInstance().decodeInts(new int[]{202773525, 626074188, 320474951, 538183028, 1459618106, 1413620482, 555431987, 405045017, 607782181, 1982137416}), true);
                    intent.putExtra(NativeStrings.getInstance().decodeInts(new int[]{202773525, 626074188, 320474951, 538183028, 1459618106, 1413625355, 537869861, 20474394, 1024794898, 371007786, 475661129, 1494024456}), true);
                    // The chosen folder comes back to the activity under request code 6.
                    baseAdActivity.launchForResult(6, intent);
                }

                dialog.dismiss();
                return;
            }
            case 21: {
                ((PlaylistBaseActivity) target).createPlaylist(((InputEditText) input).getText().toString());
                dialog.dismiss();
                return;
            }
            case 22: {
                TagPickerActivity tagPickerActivity = (TagPickerActivity) target;
                String region = (String) input;
                int noChip = TagPickerActivity.NO_CHIP;
                AppSettings settings = AppSettings.getInstance();
                // The region is written to preferences and also to the in-memory segments field,
                // so the running session sees it without reloading settings.
                settings.setString(settings.keyRegion, region);
                settings.segments = region;
                // Result -1 is RESULT_OK, and it is set before finish so the caller receives it.
                tagPickerActivity.setResult(-1);
                dialog.dismiss();
                tagPickerActivity.finish();
                return;
            }
            case 23:
                // This branch does not dismiss the dialog; the called method gets the dialog and
                // the button so it can decide what to do with them.
                RecognitionActivity.dispatchTrackDialogRequest(((RecognitionActivity) target), ((short[]) input), dialog, which);
                return;
            case 25: {
                PlaylistBaseActivity playlistBaseActivity = (PlaylistBaseActivity) target;
                ArrayList<String> list = (ArrayList<String>) input;
                int flagNone = PlaylistBaseActivity.FLAG_NONE;
                Intent intent = new Intent(playlistBaseActivity, FilePickerActivity.class);
                // The picker receives the list of paths as an extra and reports back under request
                // code 15.
                intent.putStringArrayListExtra(FilePickerActivity.EXTRA_FILE_PATH, list);
                playlistBaseActivity.launchForResult(15, intent);
                dialog.dismiss();
                return;
            }
            case 26: {
                BaseAdActivity activity = (PlaylistBaseActivity) target;
                OverlayDialog overlayDialog = (OverlayDialog) input;
                int flagNone = PlaylistBaseActivity.FLAG_NONE;
                // The current dialog is closed first, and the dialog held in arg then becomes the
                // activity's current request.
                dialog.dismiss();
                activity.setCurrentRequest(overlayDialog);
                return;
            }
            case 27: {
                SleepTimerPage sleepTimerPage = (SleepTimerPage) target;
                TimePicker timePicker = (TimePicker) input;
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; field 5, used
                // below, is DATE, so picking 07:30 at 22:00 gives 07:30 the next day.
                calendar.set(11, timePicker.getHour());
                calendar.set(12, timePicker.getMinute());
                calendar.set(13, 0);
                // A time already passed today means the same time tomorrow, as the page's countdown shows.
                if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(5, 1);
                PlaybackController controller = NetworkApplication.instance.playbackController;
                long time = calendar.getTime().getTime();
                // If the player service is not bound, no alarm is set, but scheduled stays true,
                // so the dialog still closes.
                boolean scheduled = true;
                if (controller.isServiceBound()) {
                    Context service = controller.playerService;
                    app.media3.AppSettings settings = app.media3.AppSettings.getInstance();
                    SharedPreferences.Editor editor = settings.prefs.edit();
                    // The launch time is saved to preferences and memory before the alarm is
                    // attempted, so it is stored even when exact alarms are refused.
                    editor.putLong(settings.keyLaunchTime, time);
                    editor.apply();
                    settings.launchTime = time;
                    AlarmManager alarmManager = (AlarmManager) service.getSystemService("alarm");
                    Intent intent = new Intent(service, NotificationReceiver.class);
                    intent.setAction(NetworkApplication.instance.getString(2131886081));
                    intent.putExtra(service.getString(2131886080), 6560);
                    // The same number 6560 serves as the request code and as the intent extra, so
                    // the receiver and any later PendingIntent lookup refer to the same alarm.
                    PendingIntent broadcast = PendingIntent.getBroadcast(service, 6560, intent, 67108864);
                    // From API 31 exact alarms need the user's permission.
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (alarmManager.canScheduleExactAlarms()) {
                        }
                        else {
                            scheduled = false;
                        }
                    }
                    else {
                    }

                    if (scheduled) {
                        alarmManager.setExactAndAllowWhileIdle(0, time, broadcast);
                    }
                }

                // When exact alarms are refused, the user is sent to the system screen that grants
                // them, and the dialog stays open so they can confirm again afterwards.
                if (!scheduled) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        Context context = sleepTimerPage.host;
                        context.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                    }
                }
                else {
                    dialog.dismiss();
                }

                return;
            }
        }

        // Default branch: target must be a PreviewDialog and arg a PlaylistBaseActivity; the
        // dialog closes first, and nothing else happens when the preview has no adapter.
        PreviewDialog previewDialog = (PreviewDialog) target;
        BaseActivity activity = (PlaylistBaseActivity) input;
        dialog.dismiss();
        if (previewDialog.adapter != null) {
            Intent data = new Intent();
            ThumbnailAdapter adapter = previewDialog.adapter;
            // selectedPosition must be a valid index into the adapter's items, or get throws.
            Bitmap thumbnail = ((CachedThumbnail) adapter.items.get(adapter.selectedPosition)).thumbnail;
            Context context = previewDialog.context;
            String path;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The thumbnail is stretched to exactly 500 by 500 pixels whatever its aspect
                // ratio, then saved as JPEG at quality 100.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbnail, 500, 500, true);
                // The current time in milliseconds goes into the file name, so each save gets a
                // new file in the app's files directory; openFileOutput writes to that same
                // directory using only the name.
                File file = new File(context.getFilesDir(), NativeStrings.getInstance().decodeString("MzYyNDc1ODMsNzEwNTYxOTEwLDE4NTIwNjkyNDMsMjA5NjE0NjIwLDQ1MzEzMDc3NQ==") + System.currentTimeMillis() + NativeStrings.getInstance().decodeInts(new int[]{1125253122, 761796146, 539308372, 873338479, 1196098111}));
                try (FileOutputStream outputStream = context.openFileOutput(file.getName(), 0)) {
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                }
                path = file.getAbsolutePath();
                uri = Uri.fromFile(new File(path));
            }
            catch (Exception e) {
                // On any failure uri stays null, and the activity still receives result -1, with
                // an intent whose data is null.
                AppUtils.logDebugTrace(e);
            }
            activity.onActivityResult(-1, data.setData(uri));
        }
    }

    @Override
    public final void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        // Forwards target, arg, listener and flags to a_2.N whatever the kind, so target must be
        // an a_2 and arg an an.
        com.applovin.exoplayer2.a.a_2.N(((com.applovin.exoplayer2.a.a_2) this.target), ((an) this.arg), ((com.applovin.exoplayer2.a.b_2) listener), flags);
    }

    /** Kind 29: a tab of the colour sheet (target) gets its title, in the language of the activity (arg). */
    @Override
    public final void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        ads.banner.controller.ColorTabsSheet sheet = (ads.banner.controller.ColorTabsSheet) this.target;
        tab.setText(((app.media3.BaseAdActivity) this.arg).getLocalizedString(sheet.tabTitles[position]));
    }

    /**
     * No argument is checked here; a mismatch shows up only when a callback casts target or arg.
     */
    public CallbackAdapter(int kind, Object target, Object arg) {
        super();
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object input = this.arg;
        Object target = this.target;
        switch (kind) {
            case 13:
                NonNullConsumerUtils.a(((NonNullConsumer) target), ((NonNullConsumer) input), value);
                return;
            case 14:
                VastTreeBuilder.a(((Set) target), ((NonNullConsumer) input), ((VastResult) value));
                return;
            case 15:
                ExtensionParser.c(((Extension.Builder) target), ((List) input), ((ParseResult) value));
                return;
            case 16:
                IconParser.g(((Icon.Builder) target), ((List) input), ((ParseResult) value));
                return;
            case 17:
                VerificationParser.f(((Verification.Builder) target), ((List) input), ((ParseResult) value));
                return;
            default:
                VideoClicksParser.c(((VideoClicks.Builder) target), ((List) input), ((ParseResult) value));
                return;
        }
    }

    @Override
    public final void onResult(PacketContext packetContext, int[] values, short[] samples) {
        // Kind 21: a packet fetched for a ServiceDispatcher goes on to its primary listener.
        if (this.kind == 21) {
            ((ResultListener) ((ServiceDispatcher) this.target).primary).onResult(packetContext, values, samples);
            return;
        }
        // Other kinds: target must be a ShazamTrackView and arg a PacketContext.
        ShazamTrackView.dispatchLyricsLoaded(((ShazamTrackView) this.target), ((PacketContext) this.arg), packetContext, values, samples);
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 section,
            com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a(((com.applovin.impl.mediation.debugger.ui.f.a_2) this.target),
                ((com.applovin.impl.sdk.n_2) this.arg), section, cell);
    }

    @Override
    public final void onFlowCompleted(com.applovin.impl.privacy.a.c_2.a_2 result) {
        com.applovin.impl.privacy.a.c_2.e(((com.applovin.impl.privacy.a.c_2) this.target),
                ((com.applovin.impl.privacy.a.c_2.b_2) this.arg), result);
    }
}
