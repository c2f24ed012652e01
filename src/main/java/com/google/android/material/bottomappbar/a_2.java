/*
 * Shared callback adapter that holds a type code and a target object and implements several
 * unrelated listener interfaces. Each callback casts target to the one class it serves: recorder
 * and playlist screens, a media player, an error reporter, a side-sheet behavior, a model holder,
 * a translator or a backup manager. Only onAction reads type. Nothing checks that the target
 * matches the interface being called, so the code that builds an instance must pair it with the
 * right target, or the first callback throws ClassCastException. The String constructor builds its
 * own translator target instead of taking one.
 */
package com.google.android.material.bottomappbar;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.i3_2;

import buffers.TaskBuffer;

import app.cache.TaggedValue;

import com.applovin.exoplayer2.a.v_2;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;
import com.smaato.sdk.core.errorreport.ErrorReporter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.network.Call;
import com.smaato.sdk.core.network.Callback;
import com.smaato.sdk.core.network.Response;

import app.config.PrefsStore;

import app.content.AppUtils;

import app.download.ExoMediaPlayer;

import encoding.ComponentSpec;
import encoding.EventBuffer;
import encoding.EventConfig;
import encoding.EventType;
import encoding.EventWrapper;
import encoding.Timer;

import errors.ModelLoadException;

import json.JsonConfig;
import json.JsonWriter;

import app.audio.recognition.ui.screen.page.CoverEditActivity;
import app.audio.recognition.ui.screen.page.DriveBackupManager;
import app.audio.recognition.ui.screen.page.NetworkApplication;

import model.ModelComponent;
import model.ModelConfig;
import model.ModelExecutor;
import model.ModelFile;
import model.ModelHolder;
import model.ProtoTaskListener;

import models.ModelRepository;

import util.nativestrings.NativeStrings;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

import player.SdkException;
import player.TrackInfo;

import app.player.ui2.PlaylistDetailActivity;
import app.player.ui2.SyncController;

import com.player.app.ui.screen.recorder.RecorderActivity;

import runtime.ComponentBinding;
import runtime.ComponentRef;
import runtime.ComponentRegistry;
import runtime.ExecutorHolder;
import runtime.MainDispatcherBase;
import runtime.TaskLocks;
import runtime.TranslationTask;

import app.settings.TaskResultHandler;
import app.settings.UserActionLauncher;

import ads.banner.controller.LongClickListener;
import ads.banner.controller.PcmCallback;
import ads.banner.controller.WavRecorder;

import app.stats.StatsReporter;

import tasks.TaskListener;

import translator.TranslatorConfig;
import translator.TranslatorHolder;

import app.util.CommonUtils;
import app.encoding.ListBuilder;
import app.encoding.ListFactory;
import app.util.Preconditions;

import app.work.QueryCallbackRecord;
import app.work.ServiceDispatcher;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class a_2 implements TaskListener, Continuation, Callback, PcmCallback, ActionCallback, OnFailureListener, TrackInfo, i3_2 {
   /**
    * Set only by the constructors. The fixed values are 2, 7 and 8, and the generic constructor
    * takes any value. Only onAction branches on it, where 10 picks the CoverEditActivity path and
    * every other value picks the LongClickListener path.
    */
   public final int type;
   /**
    * Receiver of every callback. It is never reassigned after construction, so one instance serves
    * one target for its whole life.
    */
   public final Object target;

   /**
    * Side-sheet flavour, read by computeSlideRange and getExpandedOffset.
    */
   public a_2(SideSheetBehavior behavior) {
      this.type = 2;
      this.target = behavior;
   }

   @Override
   public final void onPcmChunk(short[] samples) {
      RecorderActivity activity = (RecorderActivity)this.target;
      // Keeps only the latest chunk and resets pendingCount to zero, so earlier chunks are dropped
      // rather than queued.
      activity.audioBuffer = samples;
      activity.pendingCount = 0;
   }

   @Override
   public final boolean c(String query) {
      PlaylistDetailActivity activity = (PlaylistDetailActivity)this.target;
      // There is no blank check, unlike h, so every text change, including an empty string,
      // reaches applyFilter in lowercase.
      query = query.toLowerCase();
      activity.adapter.applyFilter(query);
      return true;
   }

   public final void writeValue(Object value, Writer writer) throws IOException {
      JsonConfig config = (JsonConfig)this.target;
      // A fresh JsonWriter is built per call from the config's indent, newline, colon and comma
      // settings, so no writer state carries between values.
      JsonWriter jsonWriter = new JsonWriter(writer, config.indent, config.newline, config.colon, config.comma);
      jsonWriter.writeObject(value);
      // The underlying writer is flushed after the document ends but is not closed; the caller
      // still owns it.
      jsonWriter.endDocument();
      jsonWriter.out.flush();
   }

   @Override
   public final void onVolumeChanged(int value) {
      Object target = this.target;
      RecorderActivity activity = (RecorderActivity)target;
      // Runs only while a recorder is attached. The recorder is detached at the end, so a second
      // call does nothing.
      if(activity.recorder != null) {
         try {
            RandomAccessFile file = new RandomAccessFile(((RecorderActivity)target).recordingFile, NativeStrings.getInstance().decodeInts(new int[]{}));
            WavRecorder recorder = ((RecorderActivity)target).recorder;
            // getClass() here only forces a NullPointerException if recorder is null.
            recorder.getClass();
            try {
               // The header is rewritten in place with the recorder's sampleRate and the value
               // passed in.
               WavRecorder.writeWavHeader(null, file, recorder.sampleRate, value);
            } catch (Exception e) {
               // Header and file errors are printed and swallowed, so the recorder below is still
               // detached.
               e.printStackTrace();
            }
         } catch (Exception e) {
            e.printStackTrace();
         } catch (Throwable e) {
            throw e;
         }

         // The listener is cleared before the recorder reference is dropped, so the old recorder
         // can no longer call back into this activity.
         activity.recorder.listener = null;
         activity.recorder = null;
      }
   }

   @Override
   public final boolean h(String query) {
      NetworkApplication.instance.getClass();
      // Connectivity is checked first. When offline, the query is ignored and only a toast is
      // shown.
      boolean available = NetworkApplication.isNetworkAvailable();
      Object target = this.target;
      if(available) {
         PlaylistDetailActivity activity = (PlaylistDetailActivity)target;
         activity.searchView.clearFocus();
         // Null or whitespace-only submissions only clear focus. For example, "  " has a trimmed
         // length of 0 and leaves the current filter in place.
         if(query != null && TextUtils.getTrimmedLength(query) > 0) {
            query = query.toLowerCase();
            activity.adapter.applyFilter(query);
         }
      } else {
         UserActionLauncher launcher = (PlaylistDetailActivity)target;
         CommonUtils.showToast(launcher, 1, launcher.getResString(2131886327));
      }

      return true;
   }

   @Override
   public final void reportError(SdkException error) {
      // The error text and the exception class name are appended to the player's running debugLog,
      // which is then logged in full.
      Object target = this.target;
      ((ExoMediaPlayer)target).debugLog.append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})));
      ((ExoMediaPlayer)target).debugLog.append(error.getMessage());
      ((ExoMediaPlayer)target).debugLog.append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})));
      ((ExoMediaPlayer)target).debugLog.append(SdkException.class.getName());
      ((ExoMediaPlayer)target).debugLog.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
      AppUtils.logLong(a_2.class.getSimpleName(), ((ExoMediaPlayer)target).debugLog.toString());
      // callback2 is one-shot. The first error is handed to it and it is then cleared, so later
      // errors go to the else branch, which records a stats event and stops playback.
      if(((ExoMediaPlayer)target).callback2 != null) {
         Message message = new Message();
         message.obj = new Object[]{((ExoMediaPlayer)target).userAgent, error.getMessage() + NativeStrings.getInstance().decodeInts(new int[]{}) + SdkException.class.getSimpleName()};
         message.arg1 = 65464;
         ((ExoMediaPlayer)target).callback2.handleMessage(message);
         ((ExoMediaPlayer)target).callback2 = null;
      } else {
         (new StatsReporter()).log(250, ((ExoMediaPlayer)target).source + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})) + ((ExoMediaPlayer)target).debugLog.toString());
         ((ExoMediaPlayer)target).listener.stopPlayback();
      }

   }

   @Override
   public final void onPositionChanged(int position) {
      RecorderActivity activity = (RecorderActivity)this.target;
      // The dialog title ends with the given position. It can be cancelled, and its left button
      // has a null listener.
      OverlayDialog dialog = new OverlayDialog(activity);
      dialog.setDescription(activity.getResString(2131886271) + NativeStrings.getInstance().decodeBytes(new byte[]{}));
      dialog.setTitle(NativeStrings.getInstance().decodeString("") + position);
      dialog.cancelable = true;
      dialog.setLeftButton(activity.getResString(2131886391), null);
      activity.showDialog(dialog);
   }

   @Override
   public final void onAction(OverlayDialog dialog, int which) {
      // For type 10 the dialog is dismissed before reloadData runs. For any other type,
      // owner.handleAction runs first and the dialog is dismissed afterwards.
      int type = this.type;
      Object target = this.target;
      switch(type) {
      case 10:
         dialog.dismiss();
         ((CoverEditActivity)target).reloadData();
         return;
      default:
         ((LongClickListener)target).owner.handleAction();
         dialog.dismiss();
      }
   }

   /**
    * A failed report is only logged. There is no retry.
    */
   @Override
   public final void onFailure(Call call, Exception exception) {
      ((ErrorReporter)this.target).logger.error(LogDomain.UNIFIED_BIDDING, "Error report request failed: %s", new Object[]{exception});
   }

   @Override
   public final void onResponse(Call call, Response response) {
      int responseCode = response.responseCode();
      Object target = this.target;
      // Only 2xx counts as accepted. For example, 204 gives a debug line, while 404 or 500 logs an
      // error with the code.
      if(responseCode >= 200 && responseCode < 300) {
         ((ErrorReporter)target).logger.debug(LogDomain.UNIFIED_BIDDING, "Error report request has been accepted by server", new Object[0]);
      } else {
         ((ErrorReporter)target).logger.error(LogDomain.UNIFIED_BIDDING, "Error report request has not been accepted, response code: %d", new Object[]{Integer.valueOf(responseCode)});
      }

   }

   public final int computeSlideRange() {
      // The expanded offset minus the behavior's l field, clamped at 0. For example, m=300 and
      // l=120 give 180, while m=100 and l=120 give 0 instead of -20.
      return Math.max(0, this.getExpandedOffset() - ((SideSheetBehavior)this.target).l);
   }

   @Override
   public final void onStateChanged(int state) {
      Object target = this.target;
      // Only states 3 and 4 are handled; every other state is ignored.
      if(state != 3) {
         if(state == 4) {
            ExoMediaPlayer player = (ExoMediaPlayer)target;
            AppUtils.logLong(player.tag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
            // In state 4 a waiting callback2 gets one message with arg1 set and is then cleared.
            // Without one, the player moves on through listener.prepareNext.
            if(player.callback2 != null) {
               Message message = new Message();
               message.obj = new Object[]{player.userAgent, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})))};
               message.arg1 = 65464;
               player.callback2.handleMessage(message);
               player.callback2 = null;
            } else {
               player.listener.prepareNext();
            }
         }
      } else {
         ExoMediaPlayer player = (ExoMediaPlayer)target;
         AppUtils.logLong(player.tag, NativeStrings.getInstance().decodeInts(new int[]{}));
         // In state 3 the message is sent only if callback2 is set, with arg1 left at its default
         // of 0, and there is no fallback.
         if(player.callback2 != null) {
            Message message = new Message();
            message.obj = new Object[]{player.userAgent, NativeStrings.getInstance().decodeBytes(new byte[]{})};
            player.callback2.handleMessage(message);
            player.callback2 = null;
         }
      }

   }

   @Override
   public final Object then(Task task) throws ModelLoadException {
      ModelHolder holder = (ModelHolder)this.target;
      holder.getClass();
      ModelFile modelFile = holder.modelFile;
      o30 logger = ModelHolder.logger;
      Void result;
      if(task.isSuccessful()) {
         result = (Void)task.getResult();
      } else {
         try {
            logger.c("Try to load newly downloaded model file.");
            if(modelFile.load() == null) {
               // This throw is caught just below, so a null load falls through to the
               // existing-file check rather than leaving the method.
               throw new ModelLoadException("Newly downloaded model file could not be loaded.");
            }
         } catch (ModelLoadException e) {
            logger.c("Loading existing model file.");
            // Reached when the new file fails to load. It ends with an exception only if no
            // earlier model file exists.
            if(!modelFile.exists()) {
               ModelHolder.logger.c("No existing model file");
               throw new ModelLoadException("No existing model file");
            }
         }

         result = null;
      }

      return result;
   }

   public final int getExpandedOffset() {
      return ((SideSheetBehavior)this.target).m;
   }

   /**
    * The translation runs after translator.o completes, chained on the main dispatcher. Success is
    * handled by v_2 with this text and callback, and failure goes to TaskResultHandler with the
    * same callback.
    */
   public final void translate(Handler.Callback callback, String text) {
      TaskBuffer buffer = new TaskBuffer();
      TranslatorImpl translator = (TranslatorImpl)((TranslatorHolder)this.target);
      translator.getClass();
      Object lock = TaskLocks.lock;
      MainDispatcherBase dispatcher = MainDispatcherBase.INSTANCE;
      ServiceDispatcher continuation = new ServiceDispatcher(translator, buffer);
      translator.o.continueWithTask(dispatcher, continuation).addOnSuccessListener(new v_2(this, text, callback, 7)).addOnFailureListener(new TaskResultHandler(callback, 0));
   }

   @Override
   public final void onFailure(Exception exception) {
      SyncController listener = ((DriveBackupManager)this.target).listener;
      String message = exception.getMessage();
      // Nothing happens unless the listener has a launcher.
      if(listener.launcher != null) {
         // The failure message is posted as event 4. It is passed as is, so it may be null if the
         // exception has none.
         listener.postEvent(new TaggedValue(4, message));
         listener.state = -1;
         PrefsStore prefs = listener.prefs;
         prefs.saveCount(-1);
         String value = NativeStrings.getInstance().decodeString("");
         // apply() writes the preference asynchronously, after state and count have already been
         // set to -1 in memory.
         prefs.prefs.edit().putString(prefs.valueKey, value).apply();
      }

   }

   /**
    * onPcmFlush, onPcmPlayed and onStop do nothing for any target.
    */
   @Override
   public final void onPcmFlush(short[] samples) {
   }

   @Override
   public final void onPcmPlayed(short[] samples) {
   }

   @Override
   public final void onStop() {
   }

   /**
    * General-purpose constructor. The caller must give a target of the class that the callbacks it
    * will receive expect.
    */
   public a_2(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Builds a complete on-device translator to the given language, from an empty source-language
    * string, and stores it as target.
    */
   public a_2(String language) {
      this.type = 7;
      Log.e(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}) + language);
      // Any failure to initialize the registry is swallowed, and construction continues with
      // whatever getInstance returns.
      try {
         ComponentRegistry.initialize(NetworkApplication.instance);
      } catch (Exception ignored) {
      }

      ModelConfig config = new ModelConfig(19);
      config.sourceLanguage = "";
      config.targetLanguage = language;
      // The target language must be non-empty before any translator parts are created.
      Preconditions.checkNotEmpty(language);
      Executor executor = (Executor)config.executor;
      TranslatorConfig translatorConfig = new TranslatorConfig("", language, executor);
      ModelComponent component = (ModelComponent)ComponentRegistry.getInstance().get(ModelComponent.class);
      component.getClass();
      ComponentSpec spec = translatorConfig.toSpec();
      QueryCallbackRecord record = component.recordFactory.create(spec);
      ModelRepository repository = component.repository;
      TranslateJni jni = (TranslateJni)component.jniFactory.create(translatorConfig);
      ExecutorHolder executorHolder = component.executorHolder;
      // The config's executor is used when present; otherwise one is taken from the component's
      // executor provider.
      if(executor != null) {
         executorHolder.getClass();
      } else {
         executor = (Executor)executorHolder.executorProvider.get();
      }

      ModelExecutor modelExecutor = component.modelExecutor;
      TranslatorImpl translator = new TranslatorImpl(translatorConfig, repository, jni, record, executor, modelExecutor);
      androidx.activity.e_2 closeAction = new androidx.activity.e_2(translator, 26);
      ComponentBinding binding = component.binding;
      binding.getClass();
      ListBuilder list = ListFactory.create();
      ComponentRef ref = binding.ref;
      // Attaches the task that ties the translator to the component binding, with closeAction and
      // an empty list.
      translator.q = new TranslationTask(translator, ref, closeAction, list);
      ((AtomicInteger)((TranslateJni)translator.c.get()).b).incrementAndGet();
      QueryCallbackRecord translatorRecord = translator.d;
      translatorRecord.getClass();
      EventBuffer eventBuffer = new EventBuffer();
      // A creation event is logged through the translator's own record before it is handed out.
      translatorRecord.log(translatorRecord.wrap(new EventWrapper(eventBuffer)), EventType.ON_DEVICE_TRANSLATOR_CREATE);
      ProtoTaskListener taskListener = component.taskListener;
      taskListener.getClass();
      long interval = EventConfig.interval;
      EventConfig eventConfig = taskListener.eventConfig;
      eventConfig.getClass();
      long currentTimeMillis = System.currentTimeMillis();
      Date date = new Date(currentTimeMillis);
      Timer timer = new Timer();
      timer.start();
      TaskCompletionSource source = new TaskCompletionSource<>();
      // The request carries the current time, the configured interval, an already-started timer
      // and a completion source.
      pk request = new pk(eventConfig, date, interval, timer, source);
      Executor eventExecutor = eventConfig.executor;
      eventExecutor.execute(request);
      // When the request completes the source, h_2 continues on the same event executor.
      source.getTask().onSuccessTask(eventExecutor, new androidx.activity.result.h_2(eventConfig, 29));
      // target is assigned last, so an exception anywhere above aborts construction and no
      // instance escapes without a translator.
      this.target = translator;
   }

   /**
    * Type 8 with an empty LinkedHashSet target, which keeps insertion order and ignores
    * duplicates.
    */
   public a_2() {
      this.type = 8;
      this.target = new LinkedHashSet<>();
   }
}
