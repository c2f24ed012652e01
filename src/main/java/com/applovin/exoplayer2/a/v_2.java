/*
 * Holds three object slots and an int kind, and implements five callback interfaces, each reading
 * the slots as the types its creator stored. accept routes a parse or result value to one of three
 * static handlers by kind, invoke forwards to a_2.O, and onClick routes a dialog click. onAction
 * handles four dialog buttons: a folder picker, a playlist-name prompt, playlist creation and a
 * rating. onSuccess queues a translation of stored text and reports the outcome to a
 * Handler.Callback. Kinds 8 and 9 chain: the prompt built under kind 8 installs a kind-9 instance
 * as its confirm button.
 */
package com.applovin.exoplayer2.a;

import app.media.CallbackAdapter;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.RatingBar;

import app.storage.StorageProvider;
import app.playlist.PlaylistBaseActivity;
import util.nativestrings.NativeStrings;
import app.player.ui2.RatingDialog;
import app.ui.widget.input.InputEditText;

import app.cache.SelectionItem;

import com.applovin.exoplayer2.h.ad_2;
import com.applovin.impl.mediation.debugger.ui.d.d_2;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerCreator;

import app.content.MusicLibrary;

import functions.TaskCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.media3.BaseAdActivity;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

import queue.TaskQueue;

import requests.TranslationCompleteListener;

import app.settings.TaskResultHandler;

import runners.TaskRunnable;

import app.settings2.PrefsStore;

import app.util.CommonUtils;
import app.util.Preconditions;

public final class v_2
    implements com.applovin.exoplayer2.l.p_2.a_2,
        d_2.a_2,
        NonNullConsumer,
        ActionCallback,
        OnSuccessListener {
  public final Object b;
  public final Object c;
  public final Object d;
  /**
   * Kind selector read by accept, onClick and onAction; invoke and onSuccess ignore it.
   */
  public final int a;

  @Override
  public void accept(Object arg0) {
    // Slot order differs per branch: the Logger sits in d for kind 4 but in c for the default
    // branch, so constructors must match the kind.
    switch (this.a) {
      case 3:

        VideoAdViewFactory.a(
            (VideoAdViewFactory) this.b,
            (VideoAdViewFactory.VideoPlayerListener) this.c,
            (VastScenario) this.d,
            (Either) arg0);
        break;
      case 4:
        VastTreeBuilder.b(
            (VastTreeBuilder) this.b,
            (NonNullConsumer) this.c,
            (Logger) this.d,
            (ParseResult) arg0);
        break;
      default:
        VastVideoPlayerCreator.a(
            (VastVideoPlayerCreator) this.b,
            (Logger) this.c,
            (NonNullConsumer) this.d,
            (Either) arg0);
        break;
    }
  }

  @Override
  public final void invoke(Object listener) {
    a_2.O(
        (b_2.a_2) this.b,
        (ad_2) this.c,
        (com.applovin.exoplayer2.j.h_2) this.d,
        (b_2) listener);
  }

  @Override
  public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 dialog, com.applovin.impl.mediation.debugger.ui.d.c_2 action) {
    // Kind 1 reads c as n_2 and d as a_2; every other kind reads c as a List and d as n_2.
    switch (this.a) {
      case 1:
        com.applovin.impl.mediation.debugger.ui.a.c_2.d(
            (com.applovin.impl.mediation.debugger.ui.a.c_2) this.b,
            (com.applovin.impl.sdk.n_2) this.c,
            (com.applovin.impl.mediation.debugger.b.a.a_2) this.d,
            dialog,
            action);
        break;
      default:
        com.applovin.impl.mediation.debugger.ui.a.d_2.a(
            (com.applovin.impl.mediation.debugger.ui.a.d_2) this.b,
            (List) this.c,
            (com.applovin.impl.sdk.n_2) this.d,
            dialog,
            action);
        break;
    }
  }

  @Override
  public void onAction(OverlayDialog dialog, int action) {
    int kind = this.a;
    Object receiver = this.d;
    Object listener = this.c;
    Object fragment = this.b;
    switch (kind) {
      // b is the StorageProvider, c the activity, d the path; this branch does not dismiss the
      // dialog.
      case 6:
        {
          StorageProvider self = (StorageProvider) fragment;
          BaseAdActivity activity = (BaseAdActivity) listener;
          String path = (String) receiver;
          String prefix = StorageProvider.volumePrefix;
          self.getClass();
          StorageProvider.openFolderPicker(path, activity);
          break;
        }
      case 8:
        {
          PlaylistBaseActivity activity = (PlaylistBaseActivity) fragment;
          ArrayList ids = (ArrayList) listener;
          OverlayDialog source = (OverlayDialog) receiver;
          int flags = PlaylistBaseActivity.FLAG_NONE;
          activity.getClass();
          // The current dialog closes before the name prompt opens, and slot d keeps the earlier
          // dialog for the left button.
          dialog.dismiss();
          OverlayDialog created = new OverlayDialog(activity);
          created.setDescription(activity.getStringRes(2131886762));
          InputEditText field = new InputEditText(activity);
          field.setHint(activity.getStringRes(2131886741));
          field.setFocusable(true);
          field.setTextAlignment(5);
          created.setContent(field);
          // The kind-9 handler gets the field itself, not its text, so the name is read only when
          // this button is pressed.
          created.setRightButton(activity.getStringRes(2131886387), new v_2(activity, field, ids, 9));
          created.setLeftButton(activity.getStringRes(2131886391), new CallbackAdapter(26, activity, source));
          activity.showDialog(created);
          break;
        }
      case 9:
        {
          PlaylistBaseActivity activity = (PlaylistBaseActivity) fragment;
          EditText field = (EditText) listener;
          ArrayList songs = (ArrayList) receiver;
          int flags = PlaylistBaseActivity.FLAG_NONE;
          activity.getClass();
          // A null result means no playlist was made; the dialog is dismissed and nothing else
          // happens.
          SelectionItem playlist = activity.createPlaylist(field.getText().toString());
          dialog.dismiss();
          if (playlist != null) {
            MusicLibrary library = activity.application.library;
            // The cached playlist list is cleared when present, then reloaded with
            // loadCache(false) and counted with slot 4 and library.indices[4].
            if (library.playlists != null) {
              library.playlists.clear();
            }
            library.loadCache(false);
            library.updateCount(library.playlists, 4, library.indices[4]);
            activity.onPlaylistCreated(playlist);
            // After the new playlist is reported, the chooser is shown again for the same song
            // list.
            activity.showPlaylistChooser(songs);
          }
          break;
        }
      default:
        {
          // Any other kind is the rating dialog; the rated flag is saved before the branch, so it
          // is stored whatever rating was picked.
          RatingDialog self = (RatingDialog) fragment;
          RatingBar ratingBar = (RatingBar) listener;
          BaseAdActivity activity = (BaseAdActivity) receiver;
          self.getClass();
          dialog.dismiss();
          PrefsStore prefs = PrefsStore.getInstance();
          String key = prefs.ratedKey;
          prefs.editor.putBoolean(key, true).apply();
          // Strictly above 4.0 opens the app store, e.g. 4.5 or 5; a rating of 4.0 or lower shows
          // a toast whose text comes from decodeInts.
          if (ratingBar.getRating() > 4.0) {
            self.openAppStore();
          } else {
            int[] resourceIds = {957354249, 555234114, 370807571, 1008010280, 302650428, 1543635475, 1057501491, 404625444, 1109676332, 757207068, 962469448, 102695694};
            CommonUtils.showToast(activity, 1, NativeStrings.getInstance().decodeInts(resourceIds));
          }
          break;
        }
    }
  }

  @Override
  public void onSuccess(Object ignored) {
    com.google.android.material.bottomappbar.a_2 self = (com.google.android.material.bottomappbar.a_2) this.b;
    String input = (String) this.c;
    Handler.Callback handler = (Handler.Callback) this.d;
    Void unused = (Void) ignored;
    // Slot b holds an object whose target is the translator; c is the input text and d receives
    // results.
    TranslatorImpl translator = (TranslatorImpl) self.target;
    translator.getClass();
    Preconditions.checkNotNull(input, "Input can't be null");
    // A null native instance means the translator was closed, and checkState throws with that
    // message.
    TranslateJni instance = (TranslateJni) translator.c.get();
    Preconditions.checkState(instance != null, "Translator has been closed");
    // The start time and the closing flag are captured before queuing, and the completion listener
    // receives them with the flag inverted.
    long start = SystemClock.elapsedRealtime();
    boolean wasClosing = ((AtomicBoolean) instance.c).get();
    TaskCallable work = new TaskCallable(4, instance, input);
    CancellationToken token = translator.p.getToken();
    // The instance's counter must be positive at this point or checkCondition fails.
    Preconditions.checkCondition(((AtomicInteger) instance.b).get() > 0);
    Task combined;
    // An already-cancelled token gives a cancelled task with no work queued.
    if (token.isCancellationRequested()) {
      combined = Tasks.forCanceled();
    } else {
      // A fresh token source backs the completion source, and cancelListener is submitted with the
      // job so the caller's token can be linked to it.
      CancellationTokenSource cts = new CancellationTokenSource();
      TaskCompletionSource tcs = new TaskCompletionSource<>(cts.getToken());
      androidx.appcompat.app.s0_2 cancelListener =
          new androidx.appcompat.app.s0_2(translator.n, token, cts, tcs);
      TaskQueue bg = (TaskQueue) instance.a;
      TaskRunnable job = new TaskRunnable(instance, token, cts, work, tcs, 3, 0);
      bg.submit(job, cancelListener);
      combined = tcs.getTask();
    }
    // The completion listener sees every outcome; success and failure each reach the same
    // Handler.Callback through TaskResultHandler, built with 1 and 2.
    combined
        .addOnCompleteListener(new TranslationCompleteListener(translator, input, !wasClosing, start))
        .addOnSuccessListener(new TaskResultHandler(handler, 1))
        .addOnFailureListener(new TaskResultHandler(handler, 2));
  }

  /**
   * What each slot means depends on i, so callers must pass objects matching the method that will
   * be called.
   */
  public v_2(Object target, Object wrapper, Object cell, int i) {
    this.a = i;
    this.b = target;
    this.c = wrapper;
    this.d = cell;
  }
}
