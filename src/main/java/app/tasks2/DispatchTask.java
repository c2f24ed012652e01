/*
 * Packs a deferred action into a Runnable whose int type picks one of 29 numbered branches or a
 * default, each casting target and argument to the classes it expects. Many branches hand both
 * values to a static method of another class. The rest run a network call, read or write the media
 * record database, set up a media session, act on media key presses, update the stored token, or
 * refresh list views. Several database branches set a result and then notify the target's monitor,
 * so a thread waiting on that object resumes once the work is done. If type does not match the
 * runtime classes of target and argument, the cast fails with ClassCastException.
 */
package app.tasks2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.d_2;
import android.support.v4.media.session.i0_2;
import android.support.v4.media.session.v_2;
import android.support.v4.media.session.z_2;
import android.util.Base64;
import android.view.View;

import androidx.emoji2.text.n_2;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import callbacks.CallbackHelper;
import config.AppConfig;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MediaEntry;
import app.content.MusicLibrary;
import app.content.PagerAdapterImpl;
import app.feed.ads.AdListAdapter;
import app.feed.ads.MediaLoader;
import dynamite.loader.MediaFileManager;
import flags.RunFlag;
import app.gallery.BaseItemHolder;
import app.gallery.SelectionAdapter;
import app.cache.ListHolder;
import app.media3.BaseAdActivity;
import app.media3.CommandProcessor;
import app.media3.MediaSessionCallback;
import app.media3.PlaybackService;
import app.media3.SelectionPanel;
import com.smaato.sdk.core.network.Call;
import app.net.AudioHeadsetReceiver;
import app.settings2.PrefsStore;
import storage.db.MediaRecordDatabase;
import app.main.MainActivity;
import util.nativestrings.NativeStrings;

import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.linkhandler.IntentLauncher;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.network.Callback;
import com.smaato.sdk.core.network.Response;
import com.smaato.sdk.core.util.Intents;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.interstitial.viewmodel.f_2;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several deferred actions, chosen by {@code type}, on {@code target} with {@code argument}.
 */
public final class DispatchTask implements Runnable {

  /**
   * Second operand, whose expected class depends on type: an Intent for type 1, a Callback for
   * type 6, a PendingIntent for type 24.
   */
  public final Object argument;

  /**
   * Object the branch acts on: a Call for type 6, the PlaybackService for type 24, a MainActivity
   * for type 26.
   */
  public final Object target;

  /**
   * Selects the branch in run. Values 0 to 28 have their own cases, and any other value falls to
   * the default.
   */
  public final int type;

  public DispatchTask(int type, Object target, Object argument) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void run() {
    int type = this.type;
    Object argument = this.argument;
    Object target = this.target;

    switch(type) {
      // Types 0 to 16 except 6, together with 18, pass target and argument unchanged to a static
      // method of the class named in the cast.
      case 0: {
        AppBackgroundAwareHandler.a((AppBackgroundAwareHandler) target, (Runnable) argument);
        break;
      }
      case 1: {
        IntentLauncher.a((IntentLauncher) target, (Intent) argument);
        break;
      }
      case 2: {
        LinkHandler.c((LinkHandler) target, (List) argument);
        break;
      }
      case 3: {
        SmaatoSdkRepository.m((SmaatoSdkRepository) target, (Consumer) argument);
        break;
      }
      case 4: {
       SmaatoSdkRepository.l((Consumer) target, (Throwable) argument);
        break;
      }
      case 5: {
      SmaatoSdkRepository.a((SmaatoSdkRepository) target, (List) argument);
        break;
      }
      case 6:{
            // Runs the call synchronously on the current thread, passes the response to onResponse
            // and closes it afterward. If onResponse throws, the response is still closed, and any
            // close failure is attached as suppressed before the original is rethrown.
            final Call call = (Call) target;
            final Callback callback = (Callback) argument;
            try {
                final Response execute = call.execute();
                try {
                    callback.onResponse(call, execute);
                }
                catch (Throwable exception) {
                    try {
                        execute.close();
                    }
                    catch (Throwable closeException) {
                        exception.addSuppressed(closeException);
                    }
                    // A rethrown Exception is caught by the outer handler below, so a callback
                    // whose onResponse throws also receives onFailure.
                    throw exception;
                }
                execute.close();
            }
            catch (Exception t2) {
                // Report the first IOException in the cause chain, or a generic one.
                Throwable t = t2;
                IOException ex;
                // Walks the cause chain. For example, a RuntimeException whose cause is a
                // SocketTimeoutException reports that timeout. A chain with no IOException in it
                // reports a new IOException wrapping "Unknown Error".
                while (true) {
                    if (t == null) {
                        ex = new IOException(new Throwable("Unknown Error"));
                        break;
                    }
                    if (t instanceof IOException) {
                        ex = (IOException) t;
                        break;
                    }
                    t = t.getCause();
                }
                callback.onFailure(call, ex);
            }
            break;
      }
      case 7: {
        Intents.a((Context) target, (Intent) argument);
        break;
      }
      case 8: {
        CallbackHelper.deliver((CallbackHelper) target, argument);
        break;
      }
      case 9: {
        AdQualityViolationReporter.a((AdQualityViolationReporter) target, (String) argument);
        break;
      }
      case 10: {
        EventListenerNotifications.h((EventListenerNotifications) target,(Consumer) argument);
        break;
      }
      case 11: {
       EventListenerNotifications.l((EventListenerNotifications) target, (InterstitialRequestError) argument);
        break;
      }
      case 12: {
       f_2.a((f_2) target, (Activity) argument);
        break;
      }
      case 13: {
       RewardedAdEventListenerNotifications.h((EventListener) target, (RewardedRequestError) argument);
        break;
      }
      case 14: {
        RewardedAdEventListenerNotifications.d((RewardedAdEventListenerNotifications) target,(Consumer)  argument);
        break;
      }
      case 15: {
        VastBeaconTracker.a((VastBeaconTracker) target,(Set) argument);
        break;
      }
      case 16: {
        VastErrorTracker.a((VastErrorTracker) target, (String) argument);
        break;
      }
      case 17: {
        // The running flag is set to false before the action runs, so the action, and anything
        // reading the flag while it runs, sees false.
        final RunFlag runFlag = (RunFlag) target;
        runFlag.running.set(Boolean.FALSE);
        ((Runnable) argument).run();
        break;
      }
      case 18: {
        VastElementView.g((VastElementView) target,(String)  argument);
        break;
      }
      case 19: {
        // Inserts one entry using a database obtained through the adapter's listener. Unlike types
        // 20, 22 and 23, this branch notifies no waiting thread.
        final AdListAdapter adapter = (AdListAdapter) target;
        final MediaEntry entry = (MediaEntry) argument;
        MediaRecordDatabase.getInstance(adapter.listener).insertRecord(entry);
        break;
      }
      case 20: {
        // The keys go into the shared AtomicReference before notify, so the thread waiting on
        // loader finds them there when it wakes. notify must be called while holding the object's
        // monitor, hence the synchronized block.
        final MediaLoader loader = (MediaLoader) target;
        final AtomicReference result = (AtomicReference) argument;
        result.set(MediaRecordDatabase.getInstance(NetworkApplication.instance).getKeys());
        synchronized (loader) {
          loader.notify();
        }
        break;
      }
      case 21:{
        // Reads keyPrimary from a CommandProcessor looked up by a decoded name and Base64-encodes
        // its UTF-8 bytes on the current thread. Only the final task, built with s and the encoded
        // key, runs on the activity's UI thread.
        final BaseAdActivity adActivity = (BaseAdActivity) target;
        final String s = (String) argument;
        final String[] keys = { null };
        keys[0] = CommandProcessor.getInstance(NativeStrings.getInstance().decodeInts(new int[] { 136123650, 795350578, 539308355, 1896809014, 1528437050 })).keyPrimary;
        keys[0] = Base64.encodeToString(keys[0].getBytes(StandardCharsets.UTF_8), 8);
        adActivity.runOnUiThread(new n_2(adActivity, s, keys, 27));
        break;
      }
      case 22: {
        // Stores all entries in one call, then wakes any thread waiting on library's monitor.
        final MusicLibrary library = (MusicLibrary) target;
        final EntryList entries = (EntryList) argument;
        MediaRecordDatabase.getInstance(NetworkApplication.instance).insertRecords(entries);
        synchronized (library) {
          library.notify();
        }
        break;
      }
      case 23: {
        final MusicLibrary library = (MusicLibrary) target;
        final MediaRecordDatabase database = (MediaRecordDatabase) argument;
        // The entries are assigned before the thread ends, so loadCache, joining it, sees them.
        library.playlists = database.readRecords();
        synchronized (library) {
          library.notify();
        }
        break;
      }
      case 24:{
        // Builds the service's media session in order: create it, set metadata and flags, install
        // the callback, attach the media button receiver and activate it. Afterward it registers a
        // receiver for screen on and off.
        final PlaybackService playbackService = (PlaybackService) target;
        final PendingIntent pendingIntent = (PendingIntent) argument;
        final int flag_NONE = PlaybackService.FLAG_NONE;
        playbackService.mediaSession = new i0_2(playbackService, playbackService.getClass().getSimpleName(), playbackService.mediaButtonName);
        playbackService.updateMetadata(1);
        playbackService.mediaSession.a.a.setFlags(3);
        final i0_2 mediaSession = playbackService.mediaSession;
        final MediaSessionCallback sessionCallback = playbackService.sessionCallback;
        final z_2 sessionImpl = mediaSession.a;
        // A null callback is installed with a null handler, so no Handler is created in that case.
        if (sessionCallback == null) {
          sessionImpl.g(null, null);
        }
        else {
          // new Handler() binds to the calling thread's Looper, so this branch must run on a
          // thread that has one or it throws. Session callbacks then arrive on that thread.
          sessionImpl.g(sessionCallback, new Handler());
        }
        playbackService.mediaSession.a.a.setMediaButtonReceiver(pendingIntent);
        final i0_2 mediaSession2 = playbackService.mediaSession;
        mediaSession2.a.a.setActive(true);
        final Iterator iterator = mediaSession2.b.iterator();
        if (iterator.hasNext()) {
          d_2.v(iterator.next());
          throw null;
        }
        final IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        final AudioHeadsetReceiver receiver = new AudioHeadsetReceiver(playbackService, 1);
        playbackService.secondReceiver = receiver;
        // The registerReceiver overload that takes flags is used from API 26 on, and older
        // releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= 26) {
          playbackService.registerReceiver(receiver, intentFilter, 4);
        }
        else {
          playbackService.registerReceiver(receiver, intentFilter);
        }
        break;
      }
      case 25: {
        // Acts on the number of media key presses counted so far. The count is reset to zero at
        // the end, so the next burst starts from one.
        final MediaSessionCallback mediaSessionCallback = (MediaSessionCallback) target;
        final StringBuilder sb = ( StringBuilder) argument;
        final int keyPressCount = mediaSessionCallback.keyPressCount;
        final PlaybackService player = mediaSessionCallback.player;
        // With one press, playback is suspended if the player holds audio focus. Otherwise it
        // either resumes or replays the current track.
        if (keyPressCount == 1) {
          if (player.hasAudioFocus()) {
            sb.append(NativeStrings.getInstance().decodeString("MTgwMjkxMzg2NiwyMDg2NjIzMDkxLDE4MzU2MjA5ODgsMTA5MzgwNDgyOA=="));
            player.suspendPlayback();
          }
          else {
            sb.append(NativeStrings.getInstance().decodeInts(new int[] { 1296769079, 443029042, 404096095, 923419938, 1426133370 }));
            // Resumes only when the fade level is above 0 and below the bound. With no active
            // track and startCount 10, level 3 resumes, while level 0 or 10 replays currentTrack
            // with 5. With an active track the bound is 0, so playTrack runs.
            if (player.getFadeLevel() > 0 && player.getFadeLevel() < (player.hasActiveTrack() ? 0 : player.startCount)) {
              sb.append(NativeStrings.getInstance().decodeInts(new int[] { 1296834615, 443029042, 473958656, 571803955, 1342313261, 1180633905, 19944193 }));
              player.resumePlayback();
            }
            else {
              sb.append(NativeStrings.getInstance().decodeInts(new int[] { 1296900151, 443029042, 454447194, 773594676, 1595082042, 1074208112, 154030934 }));
              player.playTrack(player.currentTrack, 5);
            }
          }
        }
        else if (keyPressCount == 2) {
          // Two presses call isBusy and three call isReady, both only when a current track exists
          // and MediaFileManager does not report it as the special type.
          if (player.currentTrack != null && !MediaFileManager.getInstance().isSpecialType(player.currentTrack)) {
            player.isBusy();
          }
        }
        else if (keyPressCount == 3 && player.currentTrack != null && !MediaFileManager.getInstance().isSpecialType(player.currentTrack)) {
          player.isReady();
        }
        mediaSessionCallback.keyPressCount = 0;
        break;
      }
      case 26:{
        final MainActivity mainActivity = (MainActivity) target;
        final String s2 = (String) argument;
        final CommandProcessor instance = CommandProcessor.current;
        final PrefsStore instance2 = PrefsStore.getInstance();
        // Splits the incoming string on the configured base URL and parses the parts as ints. A
        // null result or fewer than three parts falls back to the values of the stored token.
        final String[] splitByDelimiter = AppUtils.splitByDelimiter(s2, AppConfig.get().baseUrl);
        int[] intArray = BaseAdActivity.parseIntArray(splitByDelimiter);
        if (intArray == null || splitByDelimiter.length <= 2) {
          intArray = BaseAdActivity.parseIntArray(AppUtils.splitByDelimiter(instance2.token, AppConfig.get().baseUrl));
        }
        else {
          // The second-to-last value is saved as versionCode even if the last value later causes a
          // fallback. For example, parts 4, 7, 12, 42 save versionCode 12 and make 42 the
          // candidate user id.
          instance2.versionCode = intArray[intArray.length - 2];
          instance2.editor.putInt(instance2.versionCodeKey, instance2.versionCode);
          instance2.editor.apply();
          final int n = intArray[intArray.length - 1];
          // A last value of zero or below, or one equal to the stored userId, keeps the stored
          // token. With userId 42 stored, a 42 reloads the saved token's values, while a 43 stores
          // 43 and makes s2 the new token.
          if (n <= 0 || n == instance2.userId) {
            intArray = BaseAdActivity.parseIntArray(AppUtils.splitByDelimiter(instance2.token, AppConfig.get().baseUrl));
          }
          else {
            if (n > 0) {
              instance2.userId = n;
              instance2.editor.putInt(instance2.userIdKey, instance2.userId);
              instance2.editor.apply();
            }
            instance2.token = s2;
            instance2.editor.putString(instance2.tokenKey, instance2.token);
            instance2.editor.apply();
          }
        }
        // Page data is pushed only when the tabs exist, but the preferences above are updated
        // either way.
        final PagerAdapterImpl tabs = mainActivity.tabs;
        if (tabs != null) {
          tabs.setPageData(intArray);
          break;
        }
        break;
      }
      case 27: {
        final v_2 listener = (v_2) target;
        final MusicLibrary musicLibrary= (MusicLibrary) argument;
        final SelectionPanel panelView = (SelectionPanel) listener.b;
        // Does nothing when the panel has no adapter. Otherwise it loads the library's recent
        // songs and animates the list from 400 pixels lower and fully transparent to its resting
        // place over 700 ms.
        if (panelView.adapter != null) {
          panelView.adapter.onPrepare();
          panelView.adapter.updateItems(5, musicLibrary.recentSongs);
          panelView.recyclerView.setAlpha(0.0f);
          panelView.recyclerView.setTranslationY(400.0f);
          panelView.recyclerView.setVisibility(View.VISIBLE);
          panelView.recyclerView.animate().alpha(1.0f).translationY(0.0f).setDuration(700L);
          panelView.refresh(false);
        }
        break;
      }
      case 28: {
        final SelectionAdapter selectionAdapter = (SelectionAdapter) target;
        final BaseItemHolder holder = (BaseItemHolder) argument;
        // The position is read when the task runs, not when it was posted, so a holder that moved
        // or was unbound in between is checked against the current list.
        final int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // Rejects NO_POSITION (-1) and any position past the end. With 5
        // items, positions 0 to 4 are selectable.
        if (bindingAdapterPosition >= 0 && bindingAdapterPosition < selectionAdapter.items.size()) {
          selectionAdapter.bindItem((ListHolder) selectionAdapter.items.get(bindingAdapterPosition), holder);
        }
        break;
      }
      // Any type outside 0 to 28 does the same as type 20: it loads the keys into the reference
      // and wakes the thread waiting on the loader.
      default: {
        final MediaLoader backend = (MediaLoader) target;
        final AtomicReference result = (AtomicReference) argument;
        result.set(MediaRecordDatabase.getInstance(NetworkApplication.instance).getKeys());
        synchronized (backend) {
          backend.notify();
        }
      }
    }
  }
}
