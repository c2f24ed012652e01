/*
 * Runs the audio-recognition screen inside a MainActivity, with a square WaveformView as the start
 * button and an ImageView as the stop button. init sizes the square to the shorter screen side,
 * then either requests RECORD_AUDIO or creates a WavRecorder at 16000 that feeds listener.
 * Clicking the square while online, and while shazamButtomAnimationFinished is false, attaches a
 * loading indicator and begins capture. Dialog buttons and results come back through the static
 * dispatch methods into private handlers. These call initActivityWithTrack to show a result
 * fragment or an error dialog, and restartUI to return to the idle state.
 */
package app.audio.recognition.ui.screen.page;

import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.v0_2;

import app.compat.PermissionRequester;
import app.cache.ServiceRunnable;
import app.cache.TrackCallbackDispatcher;
import ads.banner.controller.PcmCallback;
import ads.banner.controller.WavRecorder;
import app.compat.ContextHolder;
import app.media3.CodeMapper;
import app.media3.FabVisibilityController;
import app.crypto.stream.ResourceFetcher;
import app.content.AppUtils;
import app.player.ui2.MainActivity;
import app.diskcache.AnimatedLoader;
import app.playlist.LoadingIndicator;
import app.media.CallbackAdapter;
import app.overlay.OverlayDialog;
import app.resource.ResourceHelper;
import app.packet.PacketContext;
import ui.overlay.HostLayout;
import app.view.WaveformView;
import app.util.CommonUtils;
import util.nativestrings.NativeStrings;

public class RecognitionActivity extends HostLayout implements View.OnClickListener{
    public final String LOG_TAG = NativeStrings.getInstance().decodeInts(new int[] {});
    public WaveformView shazamCentralImageview = null;
    /**
     * Byte count handed to beginCapture whenever a capture starts from the central view.
     */
    public final int BYTES_TO_WRITE_PRIVATE_API = 250000;
    public final int BYTES_TO_WRITE_PUBLIC_API = 300000;
    /**
     * Set to true through dispatchButtonAnimationFinished and reset by restartUI and by each
     * started capture; while it is true, clicks on the central view return at once.
     */
    public boolean shazamButtomAnimationFinished = false;
    public WavRecorder recorder;
    public ResourceFetcher shazamRequester;
    /**
     * Built once, so every WavRecorder made by initRecorder or onRestartRecorder reports to this
     * same callback.
     */
    public PcmCallback listener = new v0_2(this);
    /**
     * Replaced on every started capture: AnimatedLoader on Android 10 (Q) and later,
     * LoadingIndicator on older versions or when AnimatedLoader's constructor throws.
     */
    public FabVisibilityController backgroundDrawable;
    /**
     * Screen width and height from AppUtils.getScreenSize, refreshed on every init call.
     */
    public int sw;
    public int sh;
    public final ImageView btnStop;
    /**
     * Both views use this class as click listener, and the stop button stays hidden until a
     * capture starts.
     */
    public RecognitionActivity(MainActivity activity) {
        super(activity, "atxndo8");
        shazamRequester = new ResourceFetcher();
        shazamCentralImageview = (WaveformView) this.findViewById(2131363069);
        shazamCentralImageview.setBackground(ResourceHelper.getInstance().loadDrawable(94));
        shazamCentralImageview.setOnClickListener(this);
        btnStop = (ImageView) findViewById(2131362112);
        btnStop.setImageDrawable(ResourceHelper.getInstance().loadDrawable(90));
        btnStop.setOnClickListener(this);
        btnStop.setVisibility(View.GONE);

        // Must run after the views are looked up, because init reads the central view's layout
        // params.
        init();

    }

    /**
     * Makes the central view a square matching the shorter screen side and puts MARGIN_TOP at the
     * top in portrait or on the leading side in landscape. For example, a 1080x2340 portrait
     * screen gives a 1080x1080 view with topMargin MARGIN_TOP. Rotated to 2340x1080, the view
     * stays 1080x1080, with topMargin 0 and the left margin (right in RTL) set to MARGIN_TOP.
     */
    public void init() {
        Point point = AppUtils.getScreenSize(activity);
        sw = point.x;
        sh = point.y;

        RelativeLayout.LayoutParams centralImageviewLayoutParam = (RelativeLayout.LayoutParams) shazamCentralImageview.getLayoutParams();
        if (sw < sh) {
            centralImageviewLayoutParam.topMargin = shazamCentralImageview.MARGIN_TOP;
            // if smth left, reverse that on the correct side (right or left)
            if (((activity)).isRightToLeft()) {
                centralImageviewLayoutParam.rightMargin = 0;
            } else {
                centralImageviewLayoutParam.leftMargin = 0;
            }

            centralImageviewLayoutParam.width = sw;
        } else {
            centralImageviewLayoutParam.width = sh;
            // if smth currently top, reverse that (top to be 0)
            if (((activity)).isRightToLeft()) {
                centralImageviewLayoutParam.rightMargin = shazamCentralImageview.MARGIN_TOP;
            } else {
                centralImageviewLayoutParam.leftMargin = shazamCentralImageview.MARGIN_TOP;
            }
            centralImageviewLayoutParam.topMargin = 0;
        }
        // Copying width into height keeps the view square in both orientations.
        centralImageviewLayoutParam.height = centralImageviewLayoutParam.width;
        shazamCentralImageview.setLayoutParams(centralImageviewLayoutParam);

        // Ask for the microphone permission, or create the recorder if it is already granted
        if (ContextHolder.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 5 tags this request; no recorder is made on this path, and onClick
            // calls initRecorder again before it reads the recorder.
            PermissionRequester.requestPermissions(activity, new String[]{
                    android.Manifest.permission.RECORD_AUDIO
            }, 5);
        }
        else {
            initRecorder();
        }
    }

    @Override
    public void onConfigurationChanged() {
        // Re-running init recomputes the square for the new screen size; an existing recorder is
        // kept because initRecorder only fills a null field.
        init();
    }

    /**
     * Creates the recorder if there is none yet.
     */
    public void initRecorder() {
        // The null check keeps repeated init calls, such as those from configuration changes, from
        // replacing a recorder that is already in use.
        if (this.recorder == null) {
            recorder = new WavRecorder(listener, 16000);
        }
    }
    /**
     * Handles the outcome of a recognition attempt. Capture is always stopped first; a non-null
     * packetContext resets the UI and shows that context as a fragment in container 2131363843,
     * while null leads to one of two dialogs.
     */
    public void initActivityWithTrack(PacketContext packetContext, int[] grantResults, short[] samplesShort) {
        // Exceptions from this first stop are discarded so they cannot keep the outcome from being
        // handled.
        try {
            if (recorder!=null){
                recorder.stopCapture();
            }
        } catch (Exception en){
        }
        if(packetContext == null) {
            AppUtils.logLong(LOG_TAG,NativeStrings.getInstance().decodeInts(new int[] {}));
            if(recorder!=null){
                recorder.stopCapture();
            }
            // For example, grantResults {1} shows the retry dialog, whose right button re-submits
            // samplesShort through CallbackAdapter; {} or {0} falls through to the
            // reset-and-notify dialog.
            if (grantResults.length > 0 && grantResults[0] == 1) {
                final MainActivity hostActivity = ((MainActivity) this.activity);
                final OverlayDialog dialog = new OverlayDialog(hostActivity);
                dialog.setDescription(this.getCustomString(2131886271));
                dialog.setTitle(this.getCustomString(2131886731));
                dialog.setRightButton(this.getCustomString(2131886634), new CallbackAdapter(23, this, (Object) samplesShort));
                // Only this dialog clears cancelable; the fallback dialog below leaves it at its
                // default.
                dialog.cancelable = false;
                dialog.setLeftButton(this.getCustomString(2131886391), new TrackCallbackDispatcher(this, 1));
                hostActivity.showOverlay(dialog);
                // Returning here skips restartUI, so the screen is not reset while the retry
                // dialog is open.
                return;
            }
            // The UI is reset before the final dialog, whose only button goes to dispatcher mode
            // 2.
            restartUI();
            final MainActivity hostActivity = (MainActivity)this.activity;
            final OverlayDialog dialogLast = new OverlayDialog(hostActivity);
            dialogLast.setDescription(this.getCustomString(2131886271));
            dialogLast.setTitle(this.getCustomString(2131886272));
            dialogLast.setLeftButton(this.getCustomString(2131886391), new TrackCallbackDispatcher(this, 2));
            hostActivity.showOverlay(dialogLast);
        }
        else {
            this.restartUI();
            this.activity.showFragment(packetContext, 2131363843);
        }
    }




    private void onTrackDialogDismiss(final OverlayDialog dialogWrapper, final int n) {
        activity.hideProgress();
    }

    private void onTrackDialogRetry(final OverlayDialog dialogWrapper, final int n) {
        activity.hideProgress();
        this.restartUI();
    }

    private void onTrackDialogRequest(final short[] array, final OverlayDialog dialogWrapper, final int n) {
        // The kept samples are sent again with dispatcher mode 0 as the callback, and progress is
        // hidden once executeSamples returns.
        shazamRequester.executeSamples(array,new TrackCallbackDispatcher(this, 0));
        activity.hideProgress();
    }

    private void onTrackResult(PacketContext packetContext, int[] grantResults, short[] samplesShort) {
        initActivityWithTrack(packetContext, grantResults, samplesShort);
    }

    private void onRestartAnimationFinish() {
        // 500 is passed as the duration argument, and ServiceRunnable mode 1 is handed over as the
        // follow-up action.
        shazamCentralImageview.animateFinish(500L, activity, new ServiceRunnable(this, 1));

    }

    /**
     * Unlike initRecorder, this always replaces the recorder, and it also resets the stroke factor
     * to 1.0 and restores the idle background.
     */
    private void onRestartRecorder() {
        shazamCentralImageview.setStrokeKoeff(1.0f);
        recorder = new WavRecorder(listener, 16000);
        shazamCentralImageview.setBackground(ResourceHelper.getInstance().loadDrawable(94));
    }

    /**
     * Returns the screen to idle: it hides view 2131362726 and the stop button, shows the central
     * view with its idle background and clears the click-blocking flag.
     */
    public void restartUI() {
        findViewById(2131362726).setVisibility(View.GONE);
        btnStop.setVisibility(View.GONE);
        shazamCentralImageview.setVisibility(View.VISIBLE);
        shazamCentralImageview.setBackground(ResourceHelper.getInstance().loadDrawable(94));
        shazamButtomAnimationFinished = false;
        // The follow-up, ServiceRunnable mode 0, is posted to the UI thread rather than run
        // inline.
        activity.runOnUiThread(new ServiceRunnable(this,0));
    }

    private void markButtonAnimationFinished() {
        shazamButtomAnimationFinished = true;
    }

    // Entry points used by the callback objects created in this class
    public static void dispatchTrackDialogRetry(RecognitionActivity screen, OverlayDialog dialogWrapper, int n) {
        screen.onTrackDialogRetry(dialogWrapper, n);
    }

    public static void dispatchRestartRecorder(RecognitionActivity screen) {
        screen.onRestartRecorder();
    }

    public static void dispatchTrackDialogDismiss(RecognitionActivity screen, OverlayDialog dialogWrapper, int n) {
        screen.onTrackDialogDismiss(dialogWrapper, n);
    }

    public static void dispatchTrackResult(RecognitionActivity screen, PacketContext packetContext, int[] grantResults, short[] samplesShort) {
        screen.onTrackResult(packetContext, grantResults, samplesShort);
    }

    public static void dispatchButtonAnimationFinished(RecognitionActivity screen) {
        screen.markButtonAnimationFinished();
    }

    public static void dispatchTrackDialogRequest(RecognitionActivity screen, short[] array, OverlayDialog dialogWrapper, int n) {
        screen.onTrackDialogRequest(array, dialogWrapper, n);
    }

    public static void dispatchRestartAnimationFinish(RecognitionActivity screen) {
        screen.onRestartAnimationFinish();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            // The stop button ends any capture and resets the screen, even when no recorder exists
            // yet.
            case 2131362112: {
                if (recorder!=null){
                    recorder.stopCapture();
                }
                restartUI();
                break;
            }
            case 2131363069: {
                AppUtils.logLong(LOG_TAG,NativeStrings.getInstance().decodeInts(new int[] {}));
                if(shazamButtomAnimationFinished){
                    return;
                }
                // When offline, a toast with string 2131886327 is shown and the method returns
                // before any recorder is touched.
                if (!NetworkApplication.isNetworkAvailable()){
                    CommonUtils.showToast(activity,1,NetworkApplication.instance.getLocalizedString(2131886327));
                    return;
                }
                // Makes sure recorder is non-null before getState, since init leaves it null when
                // permission was not yet granted.
                initRecorder();
                CodeMapper.logMessage("",LOG_TAG);
                final int state = recorder.getState();
                final int recordingState = recorder.getRecordingState();

                // The stop button fades in over 2000 whether or not the checks below let a capture
                // start.
                btnStop.setAlpha(0f);
                btnStop.setVisibility(View.VISIBLE);
                btnStop.animate().alpha(1.0f).setDuration(2000);

                CodeMapper.logMessage("",LOG_TAG);
                // Capture starts only when both state and recordingState equal 1; otherwise the
                // click just leaves the stop button showing.
                if (state == 1 && recordingState == 1) {
                    AppUtils.logLong(LOG_TAG,NativeStrings.getInstance().decodeBytes(new byte[] {}));
                    try {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                backgroundDrawable = new AnimatedLoader(2);
                            } catch (Exception ec) {
                                backgroundDrawable = new LoadingIndicator(2);
                            }
                        } else {
                            backgroundDrawable = new LoadingIndicator(2);
                        }
                        this.shazamButtomAnimationFinished = false;

                        backgroundDrawable.performHide();
                        backgroundDrawable.anchorView = view;
                        // Dispatcher mode 3 becomes the loader's callback; any exception while
                        // setting up the loader is printed and capture still goes ahead.
                        backgroundDrawable.attachCallback(new TrackCallbackDispatcher(this, 3));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    // Starts capture with the 250000-byte budget; 2131362726 is hidden right
                    // after.
                    recorder.beginCapture(BYTES_TO_WRITE_PRIVATE_API, true);
                    findViewById(2131362726).setVisibility(View.GONE);
                    break;
                }

                break;
            }
        }
    }




}
