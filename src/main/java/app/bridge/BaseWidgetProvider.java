/*
 * Base for home-screen widgets that show the current or last saved track and send button taps back
 * to this receiver as broadcasts. updateWidgets builds each widget's RemoteViews. It wires every
 * control to a PendingIntent built from the subclass's buildIntent and fills in title, album,
 * cover and play state, taking them from the live playback controller or, when nothing is loaded,
 * from the track and cover saved in private files. onReceive handles system widget broadcasts by
 * refreshing, and control taps by opening an activity, asking for storage permission, or restoring
 * the saved track and applying the action. Subclasses supply the layout and the intent target.
 */
package app.bridge;


import com.player.app.R;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;

import app.content.AppUtils;
import app.content.MusicLibrary;

import app.util.AlarmScheduler;

import app.media.bluetooth.MediaTrack;

import app.trace.ActionReceiver;

import app.resource.ResourceHelper;

import app.stats.StatsReporter;

import app.backup.ui.SplashActivity;

import app.media3.AppSettings;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

import app.main.MainActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.permission.PermissionActivity;

import util.nativestrings.StringDecoder;

import app.compat.ContextHolder;


public abstract class BaseWidgetProvider extends AppWidgetProvider {
    public final String logTag = this.getClass().getSimpleName();
    /**
     * File and action names are decoded at class load. STATE_FILE_NAME holds the serialized
     * MediaTrack read by readSavedTrack, and COVER_FILE_NAME holds the cover image decoded by
     * updateWidgets.
     */
    public static final String STATE_FILE_NAME = StringDecoder.getInstance().decodeInts(new int[]{});
    public static final String CONFIG_FILE_NAME = StringDecoder.getInstance().decodeBytes(new byte[]{});
    public static final String COVER_FILE_NAME = StringDecoder.getInstance().decodeInts(new int[]{});
    public static final String MEDIA_STATE_FILE_NAME = StringDecoder.getInstance().decodeBytes(new byte[]{});
    public static final String MEDIA_COVER_FILE_NAME = StringDecoder.getInstance().decodeInts(new int[]{});
    public static final String RESTORE_ACTION = StringDecoder.getInstance().decodeInts(new int[]{});
    /**
     * Action attached to the tip image; onReceive answers it by opening the player instead of
     * controlling playback.
     */
    public static final String PLAYER_ACTION = StringDecoder.getInstance().decodeBytes(new byte[]{});

    /**
     * Declared final so that subclasses cannot change enabling behaviour; it only delegates.
     */
    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * Called once per control action for each widget; updateWidgets sets the action on the
     * returned intent before wrapping it in a broadcast PendingIntent.
     */
    public abstract Intent buildIntent(Context context);

    /**
     * Deserializes the track saved in STATE_FILE_NAME. Any failure, such as a missing file or an
     * object of another class, is printed and yields null, so callers must handle null. Both
     * streams are closed in finally, the object stream first, and close errors are only printed.
     */
    public static MediaTrack readSavedTrack(){
        MediaTrack track = null;
        FileInputStream fInputStream = null;
        ObjectInputStream objectInputStream = null;
        try{
            fInputStream = NetworkApplication.instance.openFileInput(STATE_FILE_NAME);
            objectInputStream = new ObjectInputStream(fInputStream);
            track = (MediaTrack) objectInputStream.readObject();
        } catch (Exception e){
            e.printStackTrace();
        }finally {
        	try {
				if (objectInputStream != null){
					objectInputStream.close();
				}
		        if ( fInputStream != null) {
					fInputStream.close();
		        }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return track;
    }


    /**
     * Each id is handled on its own, and a failed update does not stop the widgets after it.
     */
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, Bitmap bitmap){
        NetworkApplication applicationContext = NetworkApplication.instance;
        final int numberWidgets = appWidgetIds.length; // number of widgets to update
        for (int i = 0; i < numberWidgets; i++) {
            int appWidgetId = appWidgetIds[i];
            Intent intent = buildIntent(context);
            intent.setAction(ActionReceiver.ACTION_STOP);
            // Using the widget id as request code keeps the PendingIntents of different widgets
            // apart. Within one widget the four differ by action, so none overwrites another.
            PendingIntent stopPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, buildIntent(context).setAction(ActionReceiver.ACTION_STOP), PendingIntent.FLAG_IMMUTABLE);
            PendingIntent pausePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, buildIntent(context).setAction(ActionReceiver.ACTION_PAUSE), PendingIntent.FLAG_IMMUTABLE);
            PendingIntent resumePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, buildIntent(context).setAction(ActionReceiver.ACTION_RESUME), PendingIntent.FLAG_IMMUTABLE);
            PendingIntent playerPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, buildIntent(context).setAction(PLAYER_ACTION), PendingIntent.FLAG_IMMUTABLE);
            RemoteViews remoteView = new RemoteViews(context.getPackageName(), getLayoutId());
            remoteView.setOnClickPendingIntent(R.id.controlPlayPauseImageView, stopPendingIntent);
            remoteView.setOnClickPendingIntent(R.id.previousNextControl, pausePendingIntent);
            remoteView.setOnClickPendingIntent(R.id.backwardControl, resumePendingIntent);

            remoteView.setOnClickPendingIntent(R.id.tipImageView, playerPendingIntent);

            // With nothing to play and the controller not prepared, the play control is shown.
            // Otherwise, if no item is loaded or it differs from the saved track, the progress
            // view is shown. When the loaded item equals the saved track, visibility is not set,
            // and because the update is partial the widget keeps its previous state.
            if ( (applicationContext.library == null || !applicationContext.hasAnalytics())
                    && (applicationContext.playbackController == null || !applicationContext.playbackController.isPrepared()) ){
                remoteView.setViewVisibility(R.id.controlPlayPauseImageView, View.VISIBLE);
                remoteView.setViewVisibility(R.id.progressView, View.GONE);
            } else if ( applicationContext.playbackController == null || applicationContext.playbackController.getCurrentItem() == null || !applicationContext.playbackController.getCurrentItem().equals(BaseWidgetProvider.readSavedTrack())){
                remoteView.setViewVisibility(R.id.controlPlayPauseImageView, View.GONE);
                remoteView.setViewVisibility(R.id.progressView, View.VISIBLE);
            }
            remoteView.setImageViewBitmap(R.id.backwardControl, ResourceHelper.getInstance().loadBitmap(40));
            remoteView.setImageViewBitmap(R.id.previousNextControl, ResourceHelper.getInstance().loadBitmap(41));

            // Without a library, controller or current item, the widget falls back to the saved
            // track and cover. If no track was saved, title and album are left unchanged and the
            // caller's bitmap is kept.
            if (applicationContext.library == null || applicationContext.playbackController == null || applicationContext.playbackController.getCurrentItem() == null){
                MediaTrack setTrack = readSavedTrack();
                if ( setTrack != null ) {
                    remoteView.setTextViewText(R.id.textViewTitle, setTrack.title);
                    remoteView.setTextViewText(R.id.textViewAlbum, setTrack.album);
                    FileInputStream fInputStream = null;
                    // Cleared first so that a missing or unreadable cover file leaves no image,
                    // rather than the caller's bitmap.
                    bitmap = null;
                    try{
                        fInputStream = NetworkApplication.instance.openFileInput(COVER_FILE_NAME);
                        bitmap = BitmapFactory.decodeStream(fInputStream);
                    } catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        try {
                            if ( fInputStream != null ) {
                                fInputStream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if ( NetworkApplication.instance.playbackController.isPlaying() ){
                    remoteView.setImageViewBitmap(R.id.controlPlayPauseImageView, ResourceHelper.getInstance().loadBitmap(39));//pause
                }else{
                    remoteView.setImageViewBitmap(R.id.controlPlayPauseImageView, ResourceHelper.getInstance().loadBitmap(34));//play
                }
                remoteView.setTextViewText(R.id.textViewTitle, applicationContext.playbackController.getCurrentItem().title);
                remoteView.setTextViewText(R.id.textViewAlbum, applicationContext.playbackController.getCurrentItem().album);
            }


            // A recycled bitmap cannot be parcelled into RemoteViews, so it is skipped and the old
            // cover stays.
            if (bitmap != null && !bitmap.isRecycled()) {
                remoteView.setImageViewBitmap(R.id.imageViewCoverArt, bitmap);
            }
            // Fetched lazily on the first iteration and reused for the remaining widgets.
            if( appWidgetManager == null){
                appWidgetManager = AppWidgetManager.getInstance(context);
            }
            // A partial update merges only the changes set above into the widget's current views.
            // Failures are reported with code 258 and the exception text.
            try {
                // Instruct the widget manager to update the widget
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteView);
            } catch (Exception e){
                StatsReporter st = new StatsReporter();
                st.log(258, StringDecoder.getInstance().decodeInts(new int[]{}) + e.toString());
            }
        }
    }

    /**
     * Layout resource for the RemoteViews; it must contain every view id used in updateWidgets.
     */
    public abstract int getLayoutId();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first lets AppWidgetProvider dispatch its standard callbacks before the
        // custom handling below.
        super.onReceive(context, intent);
        AppUtils.logLong(logTag, StringDecoder.getInstance().decodeString("") + intent.getAction());
        // A null action gets nothing beyond the logging above.
        if (intent.getAction() != null) {
            // Actions outside the system widget namespace are control taps. System widget
            // broadcasts fall through to a refresh of all widgets of the concrete subclass.
            if (!intent.getAction().startsWith("android.appwidget.action.")) {
            	AppUtils.logLong(logTag, StringDecoder.getInstance().decodeString("")
						+ intent.getAction() + AppSettings.getInstance().hasRemainingPages()+ StringDecoder.getInstance().decodeInts(new int[]{}));

				// While hasRemainingPages is true, every tap opens the splash screen instead of
				// controlling playback.
				if ( AppSettings.getInstance().hasRemainingPages() ){
					openPlayer(context, false);
				} else {
					if ( PLAYER_ACTION.equals(intent.getAction())){
                        openPlayer(context, true);
					} else {
                        MediaTrack trackToSwitch = null;
						AppUtils.logLong(logTag, StringDecoder.getInstance().decodeString(""));
						// Storage access is required before the library is touched. Without it the
						// permission screen is started, with FLAG_ACTIVITY_NEW_TASK because a
						// receiver context is not an activity.
						if ( AppUtils.isScopedStorage() || ContextHolder.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {
                            NetworkApplication app = NetworkApplication.instance;
                            // With a library and analytics, only the stop action has an effect: it
                            // reloads the current item.
                            if( (app.library != null && app.hasAnalytics())) {
                                if ( app.hasAnalytics() && ActionReceiver.ACTION_STOP.equals(intent.getAction() )) {
                                    NetworkApplication.instance.playbackController.reloadCurrent();
                                }
                            } else {
                                // With a library that has tracks, an empty player loads and
                                // switches to the saved track, and that restore replaces the
                                // tapped action. Otherwise the action is mapped to a controller
                                // call.
                                if(app.library != null && app.library.tracks != null){
                                    // check if player is empty and switch to given track
                                    if( app.playbackController.getCurrentItem() == null ){
                                        trackToSwitch = readSavedTrack();
                                        if ( trackToSwitch != null ) {
                                            // load given track from saved state
                                            app.playbackController.load(null, trackToSwitch, null, false);
                                            NetworkApplication.instance.playbackController.switchTo(trackToSwitch);
                                        }
                                    }
                                    if ( trackToSwitch == null ) {
                                        // no saved track was loaded: apply the requested control action
                                        String action = intent.getAction();
                                        if (ActionReceiver.ACTION_STOP.equals(action)) {
                                            NetworkApplication.instance.playbackController.reloadCurrent();
                                        } else if (ActionReceiver.ACTION_RESUME.equals(action)) {
                                            NetworkApplication.instance.playbackController.canSeekNext();
                                        } else if (ActionReceiver.ACTION_PAUSE.equals(action)) {
                                            NetworkApplication.instance.playbackController.canSeekPrevious();
                                        }
                                    }
                                } else {
                                    // With no library or no track list, a backend is created and
                                    // initialized if missing and the saved track is restored. The
                                    // remaining work runs on a new thread that is given the
                                    // library, the restored track and the application.
                                    MusicLibrary config = app.library;
                                    if ( config == null ) {
                                        // create the config if it is missing
                                        MusicLibrary storage = AlarmScheduler.createBackend();
                                        app.initialize(storage);
                                        config = storage;
                                    }
                                    trackToSwitch = readSavedTrack();
                                    if ( trackToSwitch != null ) {
                                        // load given track from saved state
                                        app.playbackController.load(null, trackToSwitch, null, false);
                                        NetworkApplication.instance.playbackController.switchTo(trackToSwitch);
                                    }

                                    final MediaTrack startingTrack = trackToSwitch;
                                    Thread thread = new Thread(new androidx.appcompat.view.menu.g_2(this, config, startingTrack, app, 13));
                                    thread.start();
                                    // With no saved track restored, the widgets are refreshed at
                                    // once so that they reflect it.
                                    if ( startingTrack == null ) {
                                        updateWidgets(context, AppWidgetManager.getInstance(context),
                                                AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, BaseWidgetProvider.this.getClass())), null);
                                    }
                                }
                            }
                        } else {
                            context.startActivity(new Intent(context, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
	                }
				}
            } else {
                //update
                updateWidgets(context, AppWidgetManager.getInstance(context),
                        AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, BaseWidgetProvider.this.getClass())), null);
            }
        }
    }

    /**
     * Opens the splash screen unless a player is requested, a library with tracks exists and
     * analytics are off, in which case MainActivity opens. setFlags replaces any flags with
     * FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs.
     */
    public static void openPlayer(Context context, boolean player) {
        NetworkApplication applicationContext = NetworkApplication.instance;
        Intent i = new Intent(context, SplashActivity.class);
        if ( player && applicationContext.library != null && applicationContext.library.tracks != null && !applicationContext.hasAnalytics() ){
    		i = new Intent(context, MainActivity.class);
    	}
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
