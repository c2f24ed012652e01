/*
 * Shows a recognized track's details: title, artist, a link line, artwork, an optional lyrics
 * entry and a floating button. The button's integer tag switches its role between searching,
 * downloading and playing. The constructor binds the views, passes the track to ResourceFetcher
 * with a CallbackAdapter, and posts a DispatchTask2 to the holder. The task classes reach the
 * private steps through the static dispatch methods. initActivityWithTrack builds an
 * orientation-dependent layout and then starts a timed correction animation on a low-priority
 * thread, which posts its frames back to the main looper. A download registers downloadCallback
 * with MultiHandler's primary handler, and destroy unregisters it.
 */
package app.audio.recognition.ui.screen.page;


import com.player.app.R;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.d_2;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.appsetid.MultiHandler;
import app.cache.DelayedTaskRunner;
import app.cache.DispatchTask2;
import app.cache.DownloadProgressListener;
import app.cache.CorrectionTarget;
import config.AppConfig;
import app.content.AppUtils;
import app.data.Database;
import app.diskcache.AnimatedLoader;
import app.diskcache.StaggeredLinearLayout;
import app.crypto.stream.ResourceFetcher;
import app.media.CallbackAdapter;
import app.media.bluetooth.MediaTrack;
import app.media3.FabVisibilityController;
import app.packet.PacketContext;
import l3.ToastNotifier;
import app.player2.PlaybackTask;
import app.playlist.LoadingIndicator;
import app.reflect.MethodInvoker;
import app.resource.ResourceHelper;
import app.settings2.PrefsStore;
import app.task3.DispatchTask;
import app.tasks.DispatcherProvider;
import app.player.ui2.ArtworkView;
import app.player.ui2.MainActivity;
import controls.buttons.floating.correction.CorrectionFab;
import renletra.lead.media.ColorTextView;
import app.util.StreamParser;
import app.util.CommonUtils;

import dispatch.Handler2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import ui.overlay.HostLayout;

import util.nativestrings.NativeStrings;

public class ShazamTrackView extends HostLayout implements View.OnClickListener {
    /**
     * Built once, on the first initActivityWithTrack call, with the holder, artwork and button.
     * setAnimationProgress and finishAnimation iterate it, so they must not run before that first
     * layout pass.
     */
    public ArrayList<CorrectionTarget> animatedViewsList;
    public ArtworkView artworkImage = null;
    /**
     * The track loaded into the playback controller when the button is clicked with tag 2.
     */
    public MediaTrack downloadedTrack;
    public CorrectionFab floatingButton;
    /**
     * The loader shown on the button while a download runs. It is created on each download click
     * and hidden again by showSearchButton.
     */
    public FabVisibilityController loadingAnimation;
    public ColorTextView lyricsText;
    /**
     * sh and sw hold the screen height and width in pixels; width < height selects the portrait
     * arrangement.
     */
    public int sh;
    public int sw;
    public ProgressBar shazamDownloadProgress;
    public PacketContext shazamTrack;
    public final StaggeredLinearLayout holder;
    public ColorTextView titleText;
    public ColorTextView artistText;
    public ColorTextView youtubeLinkText;

    public ShazamTrackView(MainActivity hostActivity, int from, PacketContext shazamTrack) {
        super(hostActivity, "");
        this.shazamDownloadProgress = null;
        // The three values match the button tags that onClick switches on: 0 returns the text to
        // the caller, 1 starts a download, 2 plays downloadedTrack.
        this.SEARCH_MODE = 0;
        this.DOWNLOAD_MODE = 1;
        this.PLAY_MODE = 2;
        // Registered with MultiHandler only when a download is actually scheduled.
        this.downloadCallback = new DownloadProgressListener(this);
        this.shazamTrack = shazamTrack;
        this.from = from;
        this.holder = (StaggeredLinearLayout) findViewById(R.id.shazid_track_relative_holder);
        this.artworkImage = (ArtworkView) findViewById(R.id.shazid_track_image);
        ColorTextView titleView = (ColorTextView) this.holder.findViewById(R.id.shazid_track_title);
        this.titleText = titleView;
        titleView.setOnClickListener(this);
        ColorTextView artistView = (ColorTextView) findViewById(R.id.shazid_track_artist);
        this.artistText = artistView;
        artistView.setOnClickListener(this);
        ColorTextView linkView = (ColorTextView) findViewById(R.id.shazidTrackYtLink);
        this.youtubeLinkText = linkView;
        linkView.setOnClickListener(this);
        new ResourceFetcher().executeFor(new CallbackAdapter(24, this, shazamTrack), shazamTrack);
        this.shazamDownloadProgress = (ProgressBar) findViewById(R.id.shazid_track_download_progress);
        // View.post defers the task until it comes up on the main thread's queue, after the
        // constructor has finished binding every field.
        this.holder.post(new DispatchTask2(this, shazamTrack, 0));
    }

    /**
     * Progress can overshoot because frames are timed by the wall clock. For example, 612 ms
     * elapsed of 600 gives 1.02, which is clamped to 1.0 before every target is corrected and
     * redrawn.
     */
    public final void setAnimationProgress(float progress) {
        Iterator<CorrectionTarget> it = this.animatedViewsList.iterator();
        while (it.hasNext()) {
            CorrectionTarget next = it.next();
            if (progress > 1.0f) {
                progress = 1.0f;
            }
            next.setCorrectionAndInvalidate(progress);
        }
    }

    /**
     * Snaps every animated view to full correction, for when no in-loop frame reached 1.0.
     */
    private void finishAnimation() {
        Iterator<CorrectionTarget> it = this.animatedViewsList.iterator();
        while (it.hasNext()) {
            it.next().setCorrectionAndInvalidate(1.0f);
        }
    }

    /**
     * Blocks its thread, so it runs on the animation thread, never on the main thread. Each pass
     * posts a PlaybackTask frame to the main looper, because views may only be touched there, then
     * waits about 15 ms on this object's monitor. A 600 ms run therefore posts roughly 40 frames.
     */
    private void runAnimation(long startTime, long duration) {
        long elapsed = System.currentTimeMillis() - startTime;
        float progress = 0.0f;
        while (elapsed < duration) {
            elapsed = System.currentTimeMillis() - startTime;
            progress = ((float) elapsed) / ((float) duration);
            new Handler(Looper.getMainLooper()).post(new PlaybackTask(this, progress, 1));
            // wait needs the monitor held. An interruption or a notify on this object only
            // shortens one pause, and the loop goes on.
            synchronized (this) {
                try {
                    wait(15L);
                } catch (Exception unused) {
                }
            }
        }
        // After the loop, the last computed elapsed is at least duration, so progress is at least
        // 1 and that final frame already completed the views. progress stays 0 only when the loop
        // body never ran, because the start time was already a full duration old; then the finish
        // task is posted instead.
        if (progress < 1.0f) {
            new Handler(Looper.getMainLooper()).post(new DelayedTaskRunner(this, 0));
        }
    }

    /**
     * Tag 0 makes the next button click return title and artist to the caller. The icon is tinted
     * with the theme text color.
     */
    private void showSearchButton() {
        FabVisibilityController fabVisibilityController = this.loadingAnimation;
        if (fabVisibilityController != null) {
            fabVisibilityController.performHide();
        }
        this.floatingButton.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(28, NetworkApplication.instance.theme.getTextColor(), false));
        this.floatingButton.setTag(0);
    }

    /**
     * Builds a query from title, a separator and artist, and calls a method by name on the
     * database's invoker with it. It parses the response into the track's stream list and saves
     * the track. A download is scheduled only when there is a download URL and the state is 5; the
     * state then becomes 3. Every other outcome (empty response, parse exception, no URL, another
     * state) falls through to search mode.
     */
    private void downloadTrackFile(PacketContext track) {
        boolean started = false;
        String query = this.shazamTrack.title + NativeStrings.getInstance().decodeInts(new int[]{}) + this.shazamTrack.artist;
        final Database db = Database.getInstance();
        MethodInvoker invoker = (MethodInvoker) db.invoker;
        String methodName = NativeStrings.getInstance().decodeInts(new int[]{});
        String response = (String) invoker.invoke(methodName, new Class[]{String.class}, new Object[]{query});
        if (!response.isEmpty()) {
            try {
                track.streams = StreamParser.parse(response).items;
                // Saved before the download is queued, so the stored record already carries the
                // parsed streams.
                Database.getInstance().saveTrack(track, 5555);
                if (track.getDownloadUrl() != null && track.state == 5) {
                    track.state = 3;
                    // The listener is attached before scheduling so that no progress event from
                    // the new download is sent before it is registered.
                    MultiHandler.getPrimary().addListener(this.downloadCallback);
                    MultiHandler.getPrimary().scheduleDownload(track);
                    started = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (started) {
            return;
        }
        changeFloatinButtonModeToSearch();
    }

    /**
     * Always logs the lyrics text, or a fixed placeholder when result is null, together with
     * status[0]. The lyrics view is revealed only when status[0] is 4 and lyrics are present. The
     * track is stored in its tag so that onClick can hand it to ToastNotifier.
     */
    private void onLyricsLoaded(PacketContext track, PacketContext result, int[] status, short[] extra) {
        String tag = NativeStrings.getInstance().decodeBytes(new byte[]{});
        StringBuilder message = new StringBuilder();
        d_2.y("", message);
        message.append(result == null ? NativeStrings.getInstance().decodeBytes(new byte[]{}) : result.lyrics);
        message.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        message.append(status[0]);
        AppUtils.log(tag, message.toString());
        if (status[0] == 4 && result != null && result.lyrics != null) {
            ColorTextView lyricsView = (ColorTextView) findViewById(R.id.shazid_track_lyrics);
            this.lyricsText = lyricsView;
            lyricsView.setVisibility(0);
            this.lyricsText.setTag(track);
            this.lyricsText.setOnClickListener(this);
            this.lyricsText.setText(getCustomString(R.string.lyrics).toLowerCase());
        }
    }

    /**
     * The start time is taken before the thread starts, so thread start-up delay counts against
     * the duration rather than stretching it. Priority 1 is Thread.MIN_PRIORITY.
     */
    public void animateViews(final long duration) {
        final long currentTimeMillis = System.currentTimeMillis();
        Thread thread = new Thread(new DispatcherProvider(this, currentTimeMillis, duration, 1));
        thread.setPriority(1);
        thread.setName(NativeStrings.getInstance().decodeInts(new int[]{}));
        thread.start();
    }

    /**
     * All or nothing: one entry that does not parse discards the whole result. For example,
     * ["3","x"] yields an empty array, not [3].
     */
    public int[] convertToInt(String[] values) {
        int[] result = new int[values.length];
        try {
            for (int index = 0; index < values.length; index++) {
                result[index] = Integer.valueOf(values[index]).intValue();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new int[0];
        }
    }

    /**
     * A null track shows a toast instead of starting the worker thread.
     */
    public void downloadTrack(PacketContext track) {
        if (track != null) {
            new Thread(new DispatchTask2(this, track, 1)).start();
        } else {
            CommonUtils.showToast(activity, 1, NativeStrings.getInstance().decodeInts(new int[]{}));
        }
    }

    /**
     * Splits the stored server list with the configured separator and reports whether any entry
     * equals the database's current server id. For example, entries 2 and 7 with current id 7 give
     * true. An unparsable list becomes empty and gives false.
     */
    public boolean hasYtServer() {
        int[] serverIds = convertToInt(AppUtils.splitByDelimiter(PrefsStore.getInstance().ytServers, AppConfig.getInstance().separator));
        AppUtils.log(NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeBytes(new byte[]{}) + Arrays.toString(serverIds));
        for (int index = 0; index < serverIds.length; index++) {
            if (serverIds[index] == Database.getInstance().getServerId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also runs from onConfigurationChanged, so it must survive repeated calls. The button lookup
     * and the animated list are created only once, while the layout rules are rebuilt each time.
     */
    public void initActivityWithTrack(PacketContext track) {
        Point screenSize = AppUtils.getScreenSize(activity);
        this.sw = screenSize.x;
        this.sh = screenSize.y;
        this.titleText.setText(track.title);
        this.artistText.setText(track.artist);
        this.youtubeLinkText.setText(Database.getInstance().getLabel(2));
        this.holder.init();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.holder.getLayoutParams();
        int width = this.sw;
        int height = this.sh;
        // Portrait places the holder BELOW (3) the artwork. Landscape drops that rule and places
        // the holder beside the artwork: LEFT_OF (0) in right-to-left layouts, RIGHT_OF (1)
        // otherwise.
        if (width < height) {
            if (this.activity.isRtl()) {
                layoutParams.removeRule(0);
            } else {
                layoutParams.removeRule(1);
            }
            layoutParams.addRule(3, R.id.shazid_track_image);
        } else {
            layoutParams.removeRule(3);
            if (this.activity.isRtl()) {
                layoutParams.addRule(0, R.id.shazid_track_image);
            } else {
                layoutParams.addRule(1, R.id.shazid_track_image);
            }
        }
        this.holder.setLayoutParams(layoutParams);
        Bitmap bitmap = track.image;
        // Both bitmaps are needed to draw at once. Otherwise the activity shows its loading state
        // and DispatchTask fetches the images on a separate thread.
        if (bitmap != null && track.thumbnail != null) {
            this.artworkImage.setBitmaps(track.thumbnail, bitmap);
        } else {
            this.activity.showLoadingDefault();
            new Thread(new DispatchTask(17, this, track)).start();
        }
        if (this.floatingButton == null) {
            this.floatingButton = (CorrectionFab) findViewById(R.id.shazid_track_download_fab);
        }
        // The button stays visible only while the current server is in the stored server list;
        // otherwise it is hidden.
        if (this.floatingButton.getVisibility() == 8 && hasYtServer()) {
            this.floatingButton.show();
        }
        if (hasYtServer()) {
            if (this.floatingButton.getVisibility() == 8) {
                this.floatingButton.show();
            }
        } else {
            this.floatingButton.hide();
        }
        // The button is a sixth of the artwork width. For example, a 600 px image gives a 100 px
        // button.
        int imageWidth = this.artworkImage.getImageWidth() / 6;
        this.floatingButton.setCustomSize(imageWidth);
        this.floatingButton.setBackgroundTintList(ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.floatingButton.getLayoutParams();
        // 10 dp converted to pixels with the display density.
        int margin = (int) (10.0f * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.shazamDownloadProgress.getLayoutParams();
        layoutParams3.addRule(8, R.id.shazid_track_image);
        int currentWidth = this.sw;
        int currentHeight = this.sh;
        // Portrait pins the button to the artwork's bottom-left corner (ALIGN_BOTTOM 8, ALIGN_LEFT
        // 5) and lets it hang a quarter of its size below. A 100 px button gets a -25 px margin.
        // The progress bar sits to its right, at artwork width minus button size, e.g. 500 px.
        if (currentWidth < currentHeight) {
            if (this.activity.isRtl()) {
                layoutParams2.removeRule(5);
            } else {
                layoutParams2.removeRule(7);
            }
            layoutParams2.removeRule(6);
            layoutParams2.addRule(8, R.id.shazid_track_image);
            layoutParams2.addRule(5, R.id.shazid_track_image);
            layoutParams2.bottomMargin = (-imageWidth) / 4;
            layoutParams2.leftMargin = margin;
            layoutParams3.leftMargin = -margin;
            layoutParams3.width = this.artworkImage.getImageWidth() - imageWidth;
            layoutParams3.addRule(1, R.id.shazid_track_download_fab);
        } else {
            // Landscape pins the button to the artwork's top corner (ALIGN_TOP 6): ALIGN_RIGHT (7)
            // in left-to-right layouts and ALIGN_LEFT (5) in right-to-left ones. The negative
            // right margin that lets it overhang applies only in left-to-right layouts. The
            // progress bar then spans the full artwork width.
            layoutParams2.removeRule(8);
            layoutParams2.removeRule(5);
            if (this.activity.isRtl()) {
                layoutParams2.addRule(5, R.id.shazid_track_image);
            } else {
                layoutParams2.addRule(7, R.id.shazid_track_image);
            }
            layoutParams2.addRule(6, R.id.shazid_track_image);
            if (!this.activity.isRtl()) {
                layoutParams2.rightMargin = (-imageWidth) / 4;
            }
            layoutParams2.topMargin = margin;
            layoutParams3.width = this.artworkImage.getImageWidth();
            layoutParams3.removeRule(1);
        }
        this.floatingButton.setLayoutParams(layoutParams2);
        this.floatingButton.setOnClickListener(this);
        this.floatingButton.setImageDrawable(ResourceHelper.getInstance().loadDrawable(43));
        // Every layout pass resets the button to the download role.
        this.floatingButton.setTag(1);
        if (this.animatedViewsList == null) {
            ArrayList<CorrectionTarget> arrayList = new ArrayList<>();
            this.animatedViewsList = arrayList;
            arrayList.add(this.holder);
            this.animatedViewsList.add(this.artworkImage);
            this.animatedViewsList.add(this.floatingButton);
        }
        animateViews(600L);
    }

    @Override
    public void onClick(View view) {
        view.getId();
        int id = view.getId();
        // Title and artist clicks each send one value back under result code 1015 and close the
        // activity.
        if (id == R.id.shazid_track_title) {
            Intent intent = new Intent();
            intent.putExtra(MainActivity.defaultText, this.shazamTrack.title);
            this.activity.setResult(1015, intent);
            this.activity.finish();
            return;
        }
        if (id == R.id.shazid_track_artist) {
            Intent intent2 = new Intent();
            intent2.putExtra(MainActivity.logTag, this.shazamTrack.artist);
            this.activity.setResult(1015, intent2);
            this.activity.finish();
            return;
        }
        if (id == R.id.shazidTrackYtLink) {
            if (this.shazamTrack != null) {
                try {
                    // The address is a decoded prefix, the title, a decoded separator and the
                    // artist. If no activity can handle the VIEW intent, a toast is shown instead.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(NativeStrings.getInstance().decodeString("") + this.shazamTrack.title + NativeStrings.getInstance().decodeString("") + this.shazamTrack.artist)));
                    return;
                } catch (ActivityNotFoundException unused) {
                    CommonUtils.showToast(this.activity, 1, getCustomString(R.string.noYoutubeFound));
                    return;
                }
            }
            return;
        }
        if (id == R.id.shazid_track_lyrics) {
            ToastNotifier.getInstance().showLyrics(this.activity, (PacketContext) view.getTag());
            return;
        }
        if (id != R.id.shazid_track_download_fab) {
            return;
        }
        // The tag set by showSearchButton or initActivityWithTrack decides the action. Any other
        // tag value does nothing.
        switch (((Integer) view.getTag()).intValue()) {
            case 0:
                Intent intent3 = new Intent();
                intent3.putExtra(MainActivity.defaultText, this.shazamTrack.title);
                intent3.putExtra(MainActivity.logTag, this.shazamTrack.artist);
                this.activity.setResult(1015, intent3);
                this.activity.finish();
                return;
            case 1:
                // On API 29 and up AnimatedLoader is tried first, and LoadingIndicator is used if
                // constructing it throws.
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        this.loadingAnimation = new AnimatedLoader(3);
                    } catch (Exception unused2) {
                        this.loadingAnimation = new LoadingIndicator(3);
                    }
                } else {
                    this.loadingAnimation = new LoadingIndicator(3);
                }
                // The loader gets the button before attachCallback, which it presumably animates.
                this.loadingAnimation.fab = this.floatingButton;
                this.loadingAnimation.attachCallback(null);
                downloadTrack(this.shazamTrack);
                return;
            case 2:
                // Loads downloadedTrack, switches playback to it, then closes with result code
                // 1014.
                NetworkApplication.instance.playbackController.load(null, this.downloadedTrack, null, false);
                NetworkApplication.instance.playbackController.switchTo(this.downloadedTrack);
                this.activity.setResult(1014);
                this.activity.finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onConfigurationChanged() {
        PacketContext track = this.shazamTrack;
        if (track != null) {
            initActivityWithTrack(track);
        }
    }

    // Entry points used by the task classes that run this view's callbacks.
    public static void dispatchShowSearchButton(ShazamTrackView view) {
        view.showSearchButton();
    }

    /**
     * Blocks until the duration passes, so it is meant for a background thread such as the one
     * started by animateViews.
     */
    public static void dispatchRunAnimation(ShazamTrackView view, long startTime, long duration) {
        view.runAnimation(startTime, duration);
    }

    public static void dispatchInitWithTrack(ShazamTrackView view, PacketContext track) {
        view.initWithTrack(track);
    }

    public static void dispatchAnimationProgress(ShazamTrackView view, float progress) {
        view.setAnimationProgress(progress);
    }

    public static void dispatchFinishAnimation(ShazamTrackView view) {
        view.finishAnimation();
    }

    public static void dispatchLyricsLoaded(ShazamTrackView view, PacketContext track, PacketContext result, int[] status, short[] extra) {
        view.onLyricsLoaded(track, result, status, extra);
    }

    public static void dispatchDownloadTrackFile(ShazamTrackView view, PacketContext track) {
        view.downloadTrackFile(track);
    }

    private void initWithTrack(PacketContext track) {
        initActivityWithTrack(track);
    }

    /**
     * Posts to the main looper, so a worker thread such as the one in downloadTrackFile can
     * request the switch without touching views itself.
     */
    public void changeFloatinButtonModeToSearch() {
        new Handler(Looper.getMainLooper()).post(new DelayedTaskRunner(this, 1));
    }

    public int from;
    public final int SEARCH_MODE;
    public final int DOWNLOAD_MODE;
    public final int PLAY_MODE;

    @Override
    public void destroy() {
        // Unregisters the listener added when a download was scheduled, so MultiHandler stops
        // calling back into this destroyed view.
        MultiHandler.getPrimary().removeListener(this.downloadCallback);
    }

    public Handler2 downloadCallback;
}
