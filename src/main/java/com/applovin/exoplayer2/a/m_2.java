/*
 * Bundles three object slots, one Serializable slot and a boolean for two uses, picked by
 * constructor. Built from an event, load data and an IOException, invoke passes them with the
 * listener to a_2.C. Built from an lg1 and an entry, onAction is a dialog button handler that
 * deletes the entry. It does so either on a background thread or by storing a pending delete
 * request and posting a storage task. Each method casts the slots to what its own constructor
 * stored, so calling the other one throws ClassCastException.
 */
package com.applovin.exoplayer2.a;

import androidx.lifecycle.l0_2;

import app.permission.PermissionActivity;
import app.storage.StorageProvider;
import app.playlist.PlaylistBaseActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.cache.FileAction;

import com.google.android.gms.internal.ads.lg1;

import app.content.EntryList;

import app.task3.DispatchTask;

import java.io.IOException;
import java.io.Serializable;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

import app.request.PendingRequest;

public final class m_2 implements com.applovin.exoplayer2.l.p_2.a_2, ActionCallback {
  public final Object b;
  public final Object c;
  public final Object d;
  /**
   * Typed Serializable so it can hold either the IOException or the String text.
   */
  public final Serializable n;
  /**
   * Passed to a_2.C, or in the dialog use, picks the background-thread delete over the
   * storage-task path.
   */
  public final boolean a;

  @Override
  public void onAction(OverlayDialog dialog, int button) {
    lg1 self = (lg1) this.b;
    EntryList item = (EntryList) this.c;
    boolean[] deepWipe = (boolean[]) this.d;
    String text = (String) this.n;
    self.getClass();
    // The dialog is dismissed first on both paths.
    dialog.dismiss();
    Object t = self.d;
    // The one-element array is read here, so a change made to it after this handler was created
    // still counts.
    if (a) {
      PermissionActivity activity = (PlaylistBaseActivity) ((DispatchTask) t).owner;
      boolean all = deepWipe[0];
      activity.showLoadingDefault();
      new Thread(new l0_2(2, activity, item, all)).start();
    } else {
      // The pending request is set first, and only then is the storage task posted with the text.
      NetworkApplication.instance.pendingRequest = new PendingRequest(FileAction.DELETE, item);
      StorageProvider.getInstance().postStorageTask((PlaylistBaseActivity) ((DispatchTask) t).owner, text, false, false);
    }
  }

  public m_2(
      b_2.a_2 event,
      com.applovin.exoplayer2.h.j_2 loadInfo,
      com.applovin.exoplayer2.h.m_2 loadData,
      IOException error,
      boolean flag) {
    this.b = event;
    this.c = loadInfo;
    this.d = loadData;
    this.n = error;
    this.a = flag;
  }

  public m_2(lg1 self, boolean deleteMode, EntryList item, boolean[] deepWipe, String text) {
    this.b = self;
    this.a = deleteMode;
    this.c = item;
    this.d = deepWipe;
    this.n = text;
  }

  @Override
  public final void invoke(Object listener) {
    a_2.C(
        (b_2.a_2) this.b,
        (com.applovin.exoplayer2.h.j_2) this.c,
        (com.applovin.exoplayer2.h.m_2) this.d,
        (IOException) this.n,
        this.a,
        (b_2) listener);
  }
}
