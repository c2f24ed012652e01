/*
 * Runs a playback service that keeps a track list and a play mode (pauseMode) and chooses which
 * track plays next, before or after the current one. In modes 2 and 4 it keeps playOrder, a
 * shuffled permutation of list indices. createShuffledOrder builds that permutation,
 * buildOrderFrom rotates it to start at a chosen track, getOrderPosition finds a track in it and
 * getNextIndex steps through it. prepareNext, isBusy and isReady each switch on pauseMode to pick
 * a track and pass it to playTrack with their own code. releaseResources tears down the session,
 * Bluetooth routing, audio focus, player, receiver and proxy; restartPlayback calls it and then
 * resets saved state, and updateArtwork refreshes widgets and saves the current track with its
 * cover.
 */
package upw3.h7l.i.cfymk.xc.x5ksg;

import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.i0_2;
import android.support.v4.media.session.z_2;
import android.util.Log;

import androidx.appcompat.app.c0_2;

import app.content.AppLog;
import app.content.EntryList;

import app.download.BinderHolder;

import app.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Random;

import app.bridge.BaseWidgetProvider;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import ads.banner.controller.FileResolver;

import util.nativestrings.NativeStrings;

import app.media.bluetooth.BluetoothRouteManager;

import u.w65.vp6tsqd0qk.dzi2.PlayerWidgetProvider3x2;

import player.PlaybackController;

import app.media3.AppSettings;
import app.media3.PlaybackService;

import dynamite.loader.MediaFileManager;

import app.cache.ImageCache2;
import app.cache.MediaItem;

import app.request.PendingRequest;

import app.player.ui2.PlayerWidgetProvider;

import app.diskcache.NativeLibraryLoader;

import proxy.ProxyContext;

public class MusicService extends PlaybackService {
    // indices into the track list in shuffled playing order
    public int[] playOrder;
    // binder returned from onBind
    public final BinderHolder binder = new BinderHolder(this);
    /**
     * Stopped and set to null at the end of releaseResources; any exception from stop is swallowed
     * there.
     */
    public ProxyContext playbackHelper = null;
    // streams are played through the local proxy (playbackHelper) while set
    public boolean proxyEnabled;
    // set once the service has let go of its session and player
    public boolean released;

    /**
     * Does nothing while trackList is null. Otherwise it stores the mode in AppSettings, rebuilds
     * or drops playOrder, reloads album art and notifies state 5.
     */
    public final void setPlayMode(int mode) {
        if (trackList != null) {
            pauseMode = mode;
            AppSettings settings = AppSettings.getInstance();
            settings.saveInt(pauseMode, settings.levelKey);
            settings.level = pauseMode;

            // Only modes 2 and 4 walk playOrder, so every other mode drops it.
            if (pauseMode == 2 || pauseMode == 4) {
                // createShuffledOrder also assigns playOrder itself, which matters because
                // buildOrderFrom locks on and reads that field. For example, with order [2,0,1]
                // and the current track at list index 0, the rotated result is [0,1,2].
                playOrder = createShuffledOrder();
                playOrder = buildOrderFrom(currentTrack);
            } else
                playOrder=null;

            loadAlbumArt(false);

            notifyPlaybackState(5);
        }
    }

    // rotates the play order so that it starts at the given track
    public final int[] buildOrderFrom(MediaItem startItem) {
        // playOrder must be non-null here, because synchronizing on a null reference throws
        // NullPointerException.
        synchronized (playOrder) {
            int startIndex = getOrderPosition(startItem);
            int numTracks = playOrder.length;
            int[] newOrder = new int[numTracks];
            // startIndex wraps back to 0 after the last slot. For example, order [3,1,0,2] started
            // at position 2 gives [0,2,3,1].
            for (int i = 0; i < newOrder.length; i++, startIndex++) {
                if (startIndex >= playOrder.length) startIndex = 0;

                newOrder[i] = playOrder[startIndex];
            }
            return newOrder;
        }
    }

    @Override
    public final String resolveLabel(String currentPlayer) {
        // When the native library for lookupKeyThird loads, the label is the type of the file
        // resolved from currentPlayer. Otherwise it falls back to a NativeStrings decode.
        if(NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
            FileResolver key = new FileResolver();
            return key.resolveFile(currentPlayer).type;
        }
        return NativeStrings.getInstance().decodeString("");
    }

    @Override
    public final void setQueue(EntryList appList, MediaItem triggeredItem) {
        // True when the same list instance is passed again. In that case the existing shuffle is
        // kept and only rotated.
        boolean isBundleRequest = trackList == appList;
        trackList = appList;

        if (pauseMode == 2 || pauseMode == 4) {
            if (!isBundleRequest)
                playOrder = createShuffledOrder();

            // The instanceof test already rejects null. A non-null triggered item becomes the
            // first entry of the play order.
            if (triggeredItem != null && triggeredItem instanceof MediaItem)
                playOrder = buildOrderFrom((MediaItem) triggeredItem);
        }
    }

    @Override
    public final void setUpSession() {
        super.setUpSession();

        if(playbackController!=null) {
            // Runs only after the base session setup, and only when a controller exists.
            playbackController.player.setUp();
        }
    }

    @Override
    public final void prepareNext() {
        // For a long track, the pending-request preference stored under the track's key is removed
        // before moving on.
        if (isLongTrack()) {
            PendingRequest pendingRequest = PendingRequest.getInstance();
            String key = this.currentTrack.key;
            ((SharedPreferences) pendingRequest.prefs).edit().remove(key).apply();
        }

        currentId = 0;

        // There is nothing to advance from without a non-empty list and a current track; currentId
        // has already been reset by then.
        if (trackList == null || trackList.size() == 0 || currentTrack == null)
            return;

        final long currentTime = System.currentTimeMillis();

        // The player counts as active only when it is ready and reports state 2.
        final boolean isActive = playbackController != null && playbackController.isReady() && playbackController.getState() == 2;

        // If the player is not active and the last buffer time lies under 500 ms ago with
        // startCount above 500, isForeground is latched to true.
        if (!isActive && !isForeground && bufferTime != 0 && currentTime - bufferTime < 500 && startCount > 500) {
            isForeground = true;
        }

        // A disabled current track stops playback instead of advancing. If stopping throws, the
        // controller's host service releases its resources, and state 3 is still notified.
        if (!currentTrack.enabled) {
            PlaybackController controller = playbackController;
            controller.playing = false;
            try {
                controller.player.stop();
            } catch (Exception e) {
                e.printStackTrace();
                ((PlaybackService) controller.host).releaseResources();
            }

            notifyPlaybackState(3);

            return;
        }

        bufferTime = 0;

        // The finally clears lastPosition on both paths. A stored lastPosition equal to the
        // current id therefore suppresses exactly one advance.
        try {
            if (lastPosition == currentTrack.id)
                return;
        } finally {
            lastPosition = 0;
        }

        notifyPlaybackState(3);

        // One past the current index. A track missing from the list gives indexOf -1, so this
        // starts at 0.
        int index = trackList.indexOf(currentTrack) + 1;
        boolean isFound = true;
        MediaItem mediaTrack = currentTrack;
        // Mode 0 wraps to the first track, 1 repeats the current one, 2 follows the shuffle and
        // stops at its end, 3 stops at the list end, 4 follows the shuffle and loops, and 5 never
        // advances. For example, with 3 tracks and the current one at index 2, index is 3: mode 0
        // plays item 0 and mode 3 plays nothing.
        switch (pauseMode) {
            case 0:
                if(index < trackList.size()) {
                    mediaTrack = (MediaItem) trackList.get(index);
                }
                else {
                    mediaTrack = (MediaItem) trackList.get(0);
                }
                break;
            case 1:
                break;
            case 2:
                // Returns -1 past the end of the shuffle because looping is off, and the range
                // check turns that into no playback.
                index = getNextIndex(1, false);

                if (index < trackList.size() && index >= 0) {
                    mediaTrack = (MediaItem) trackList.get(index);
                } else {
                    isFound = false;
                }
                break;
            case 3:
                if(index < trackList.size()) {
                    mediaTrack = (MediaItem) trackList.get(index);
                }
                else {
                    isFound = false;
                }
                break;
            case 4:
                index = getNextIndex(1, true);

                if (index < trackList.size() && index >= 0) {
                    mediaTrack = (MediaItem) trackList.get(index);
                } else {
                    mediaTrack = (MediaItem) trackList.get(0);
                }
                break;
            case 5:
                isFound = false;
                break;
        }

        if (isFound)
            playTrack(mediaTrack, 13);
    }

    @Override
    public final boolean isBusy() {
        if (hasActiveTrack()) {
            // While hasActiveTrack holds, a localized toast is shown and nothing changes.
            CommonUtils.showToast(this, 1, NetworkApplication.instance.getLocalizedString(2131886258));
            return false;
        } else if (currentTrack == null || trackList == null || trackList.size() <= 0)
            return false;


        int currentIndex;

        switch (pauseMode) {
            case 1:
                // A non-negative groupId overrides the position once, then is reset to -1 so the
                // next call uses the list position again.
                currentIndex = currentTrack.groupId < 0 ? trackList.indexOf(currentTrack) : currentTrack.groupId;
                currentTrack.groupId = -1;
                break;
            case 2:
                currentIndex = getNextIndex(1, true);
                break;
            case 4:
                currentIndex = getNextIndex(1, true);
                break;
            case 5:
                // Mode 5 only resets the fade level and resumes playback, and reports success.
                this.setFadeLevel(0);

                resumePlayback();
                return true;
            case 0:
            case 3:
                // Next index wraps to 0. For example, with 4 tracks and the current one at index
                // 3, 4 becomes 0.
                currentIndex = currentTrack.groupId < 0 ? trackList.indexOf(currentTrack) + 1 : currentTrack.groupId;

                currentTrack.groupId = -1;
                if (currentIndex == trackList.size())
                    currentIndex = 0;
                break;
            default:
                currentIndex = 0;
                break;
        }

        try {
            AppLog.i(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + currentIndex);
            MediaItem track = (MediaItem) trackList.get(currentIndex);

            // skip entries of type 11 until one of type 6
            if (track.type == 11) {
                // Moves forward only. Running off the end returns false without playing anything.
                do{
                    currentIndex ++;
                    if(currentIndex>=trackList.size()) return false;
                    track = (MediaItem) trackList.get(currentIndex);
                }while(track.type!=6);

            }
            playTrack(track, 9);
        } catch (Exception e) {
            // Any exception while fetching or playing falls back to the first track with code 10.
            playTrack((MediaItem) trackList.get(0), 10);
        }

        return true;
    }

    @Override
    public final boolean isReady() {
        if(hasActiveTrack()){
            CommonUtils.showToast(this, 1, NetworkApplication.instance.getLocalizedString(2131886258));
            return false;
        }else if (currentTrack == null){
            // Without a current track, the last track starts (code 11), yet the method still
            // returns false.
            if(trackList!=null && trackList.size()>0)
                playTrack((MediaItem) trackList.get(trackList.size() - 1), 11);
            return false;
        }
        if(trackList!=null && trackList.size()>0) {
            int startIndex;
            switch (pauseMode) {
                case 1:
                    startIndex = trackList.indexOf(currentTrack);
                    break;
                case 2:
                    // Stepping back with getNextIndex wraps from the first position to the last
                    // whatever loopList is.
                    startIndex = getNextIndex(-1, true);
                    break;
                case 0:
                case 3:
                    // Previous index wraps to the end. For example, the current track at index 0
                    // gives -1, which becomes size - 1.
                    startIndex = trackList.indexOf(currentTrack) - 1;
                    if (startIndex < 0 || startIndex >= trackList.size())
                        startIndex = trackList.size() - 1;
                    break;
                case 4:
                    startIndex = getNextIndex(-1, true);
                    break;
                case 5:
                    this.setFadeLevel(0);
                    resumePlayback();
                    return false;
                default:
                    startIndex = 0;
                    break;
            }

            // Clamps negative results, such as mode 1 with a current track that is not in the
            // list.
            if (startIndex < 0) startIndex = 0;

            MediaItem track = (MediaItem) trackList.get(startIndex);

            // skip entries of type 11 backwards until one of type 6, once round the list at most
            if (track.type == 11) {
                // Remembers the start so the backward scan stops with false after one full lap.
                int firstIndex = startIndex;
                do {
                    startIndex--;
                    if(startIndex<0) startIndex = trackList.size()-1;
                    if(startIndex == firstIndex) return false;
                    track = (MediaItem) trackList.get(startIndex);
                }while(track.type!=6);
            }
            playTrack(track, 12);
        }else return false;
        return true;
    }

    @Override
    public final void releaseResources() {
        // Teardown proceeds through session, Bluetooth routing, audio focus, player, receiver,
        // view reference and proxy. Each field is set to null afterwards, so a second call skips
        // what is already gone.
        i0_2 session = this.mediaSession;
        if(session != null) {
            z_2 impl = session.a;
            impl.e = true;
            impl.f.kill();
            MediaSession sessionFwk = impl.a;
            // Only on API 27 is the framework session's private mCallback handler read through
            // reflection and its queued messages dropped. Any failure there is logged and ignored.
            if(Build.VERSION.SDK_INT == 27) {
                // clear pending messages of the framework session's callback handler
                try {
                    Field callbackField = sessionFwk.getClass().getDeclaredField("mCallback");
                    callbackField.setAccessible(true);
                    Handler callbackHandler = (Handler) callbackField.get(sessionFwk);
                    if(callbackHandler != null) {
                        callbackHandler.removeCallbacksAndMessages(null);
                    }
                }
                catch(Exception e) {
                    Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", e);
                }
            }

            // The callback is detached before release, and the field is cleared so later calls see
            // no session.
            sessionFwk.setCallback(null);
            sessionFwk.release();
            this.mediaSession = null;
        }

        BluetoothRouteManager routeManager = this.mediaNotifier;
        if(routeManager != null) {
            BluetoothAdapter adapter = routeManager.adapter;
            if(adapter != null) {
                BluetoothProfile headsetProxy = routeManager.profile;
                if(headsetProxy != null) {
                    // Profile 1 is BluetoothProfile.HEADSET; the proxy is closed only when both
                    // adapter and proxy exist.
                    adapter.closeProfileProxy(1, headsetProxy);
                }
            }
            routeManager.adapter = null;
            routeManager.profile = null;
            routeManager.mediaRouter.removeCallback(routeManager.routerCallback);
            routeManager.mediaRouter = null;
            routeManager.routerCallback = null;
            this.mediaNotifier = null;
        }

        AudioManager audioManager = this.audioManager;
        if(audioManager != null) {
            AudioFocusRequest request;
            // On API 26 and above with a stored focus request, that request is handed to c0_2.u
            // and then cleared. Otherwise focus is abandoned with the older listener-based call.
            if(Build.VERSION.SDK_INT >= 26 && (request = this.audioFocusRequest) != null) {
                c0_2.u(audioManager, request);
                this.audioFocusRequest = null;
            }
            else {
                audioManager.abandonAudioFocus(this);
            }

            this.audioManager = null;
        }

        if(playbackController != null) {
            playbackController.release();
        }

        // If unregistering throws, the exception is printed and the field keeps its receiver.
        if(this.secondReceiver != null) {
            try {
                this.unregisterReceiver(this.secondReceiver);
                this.secondReceiver = null;
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Clears the current track's view reference only while it still holds a view.
        if(this.currentTrack != null && this.currentTrack.viewRef != null && this.currentTrack.viewRef.get() != null) {
            this.currentTrack.viewRef.clear();
        }

        if(this.playbackHelper != null) {
            try {
                this.playbackHelper.stop();
            }
            catch(Exception ignored) {
            }
            finally {
                this.playbackHelper = null;
            }
        }
    }

    @Override
    public final void restartPlayback() {
        // Message 123 is removed first, then every message and callback, so no scheduled work runs
        // during teardown. stopForeground(1) also removes the notification.
        released = true;
        mainHandler.removeMessages(123);
        mainHandler.removeCallbacksAndMessages(null);
        handlerScheduled = false;
        stopForeground(1);

        releaseResources();

        notifyPlaybackState(7);

        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
        // releaseResources has normally cleared this field already, so this unregister runs only
        // when that attempt failed.
        if (secondReceiver != null) {
            unregisterReceiver(secondReceiver);
            secondReceiver = null;
        }

        // The launch time is zeroed both in preferences and in the cached settings field.
        AppSettings settings = AppSettings.getInstance();
        SharedPreferences.Editor editor = settings.prefs.edit();
        editor.putLong(settings.keyLaunchTime, 0);
        editor.apply();
        settings.launchTime = 0;

        // A null bitmap with saveState false refreshes the widgets without writing any files.
        updateArtwork(null, false);
    }

    @Override
    public final void updateArtwork(final Bitmap albumArt, final boolean saveState) {
            if (currentTrack != null) {
                // Widgets of both providers are refreshed only for media-type tracks or type 5.
                if (MediaFileManager.getInstance().isMediaType(currentTrack) || currentTrack.type == 5) {
                    final ComponentName name = new ComponentName(this, PlayerWidgetProvider.class);
                    int[] appWidgetIDs = AppWidgetManager.getInstance(this).getAppWidgetIds(name);
                    PlayerWidgetProvider playerWidgetProvider = new PlayerWidgetProvider();

                    playerWidgetProvider.updateWidgets(this, AppWidgetManager.getInstance(this), appWidgetIDs, albumArt);

                    ComponentName name2 = new ComponentName(this, PlayerWidgetProvider3x2.class);
                    int[] appWidgetIDs2 = AppWidgetManager.getInstance(this).getAppWidgetIds(name2);
                    PlayerWidgetProvider3x2 playerWidgetProvider3x2x = new PlayerWidgetProvider3x2();

                    playerWidgetProvider3x2x.updateWidgets(this, AppWidgetManager.getInstance(this), appWidgetIDs2, albumArt);
                }
            }

            final MediaItem track = this.currentTrack;
            // Files are written only when saveState is set. Names default to STATE_FILE_NAME and
            // COVER_FILE_NAME.
            if (track != null && saveState) {
                String prefix = BaseWidgetProvider.MEDIA_STATE_FILE_NAME,
                        suffix = BaseWidgetProvider.COVER_FILE_NAME,
                        stateName = BaseWidgetProvider.STATE_FILE_NAME;

                // For media-type tracks the default state and cover files are deleted and the
                // media names are used instead. Any track type other than media or 5 returns
                // without saving.
                if (MediaFileManager.getInstance().isMediaType(track)) {
                    File folder = NetworkApplication.instance.getFilesDir();

                    // delete the saved state file
                    new File(folder.getPath() + NativeStrings.getInstance().decodeInts(new int[]{}) + stateName).delete();
                    // delete the saved cover file
                    new File(folder.getPath() + NativeStrings.getInstance().decodeBytes(new byte[]{}) + suffix).delete();

                    stateName = BaseWidgetProvider.MEDIA_STATE_FILE_NAME;
                    suffix = BaseWidgetProvider.MEDIA_COVER_FILE_NAME;
                } else if (track.type != 5)
                    return;

                FileOutputStream fos = null;
                ObjectOutputStream oos = null;
                try {
                    // MODE_PRIVATE replaces any earlier file of the same name. The track is
                    // written with Java serialization.
                    fos = NetworkApplication.instance.openFileOutput(stateName, Context.MODE_PRIVATE);
                    // write object state
                    oos = new ObjectOutputStream(fos);
                    oos.writeObject(track);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (oos != null)
                            oos.close();
                        if (fos != null)
                            fos.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                try {
                    // The cover is written only when the cache holds a bitmap under the track's
                    // key, as a JPEG at quality 100.
                    final Bitmap bitmap = ImageCache2.getInstance().get(track.getKeyValue());
                    if (bitmap != null) {
                        fos = NetworkApplication.instance.openFileOutput(suffix, Context.MODE_PRIVATE);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
    }

    // position of the given (or current) track within the play order
    public final int getOrderPosition(MediaItem startItem) {
        // A null argument means the current track. Returns 0 when the track is absent or missing
        // from the order, so such a track counts as the first position. Example: order [2,0,1]
        // with the track at list index 1 gives 2.
        if (startItem == null)
            startItem = currentTrack;

        int startIndex = 0;

        if (startItem != null) {
            int itemIndex = trackList.indexOf(startItem);
            if (itemIndex >= 0) {
                for (int i = 0; i < playOrder.length; i++) {
                    if (playOrder[i] == itemIndex) {
                        startIndex = i;
                        break;
                    }
                }
            }
        }

        return startIndex;
    }

    public final int getNextIndex(int nextDirection, boolean loopList) {
        // Returns a trackList index, not an order position. For example, with order [2,0,1] and
        // the current track at list index 0, position 1 plus 1 is position 2, which yields 1.
        int currentIndex = getOrderPosition(this.currentTrack);
        int nextIndex = currentIndex + nextDirection;
        int trackIndex = 0;
        // Going back from position 0 always wraps to the last position. Going forward past the end
        // gives 0 when looping and -1 otherwise.
        if (nextIndex < 0)
            nextIndex = playOrder.length - 1;
        else if (nextIndex >= playOrder.length) {
            if (loopList)
                nextIndex = 0;
            else
                return -1;
        }

        try {
            int orderIndex = playOrder[nextIndex];

            // An entry outside the list, as after the list shrank, triggers a fresh shuffle and a
            // result of 0.
            if (orderIndex >= 0 && orderIndex < trackList.size())
                trackIndex = orderIndex;
            else
                playOrder = createShuffledOrder();
        } catch (Exception ex) {
            ex.printStackTrace();
            NativeStrings.getInstance().decodeInts(new int[]{});
            NativeStrings.getInstance().decodeBytes(new byte[]{});
            int orderLength = playOrder.length;
            NativeStrings.getInstance().decodeBytes(new byte[]{});
            trackList.size();
            playOrder = createShuffledOrder();
        }
        return trackIndex;
    }

    // Fisher-Yates shuffle of all track indices, swapping with XOR
    public final int[] createShuffledOrder() {
        // Stores the new array in playOrder and returns the same array.
        int[] newOrder = playOrder = new int[trackList.size()];
        for (int i = 0; i < playOrder.length; i++)
            playOrder[i] = i;

        Random random = new Random();
        for (int i = playOrder.length - 1; i > 0; i--) {
            int swapIndex = random.nextInt(i + 1);
            // An XOR swap of an element with itself would set it to 0, so equal indices are
            // skipped. For example, i=2 with swapIndex 0 turns [0,1,2] into [2,1,0].
            if (swapIndex != i) {
                playOrder[swapIndex] ^= playOrder[i];
                playOrder[i] ^= playOrder[swapIndex];
                playOrder[swapIndex] ^= playOrder[i];
            }
        }
        return newOrder;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }
}
