/*
 * Holds an int kind, a target and a boolean for two uses. invoke sends the target, the flag and
 * the listener to one of four a_2 methods chosen by kind. onAction, built through the activity
 * constructor, either finishes the activity or only dismisses the dialog.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import app.storage.StorageProvider;

import app.media3.BaseAdActivity;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

public final class o_2 implements com.applovin.exoplayer2.l.p_2.a_2, ActionCallback {
  public final int a;
  public final Object b;
  public final boolean c;

  public o_2(b_2.a_2 event, boolean enabled, int kind) {
    this.a = kind;
    this.b = event;
    this.c = enabled;
  }

  @Override
  public final void onAction(OverlayDialog dialog, int button) {
    Activity activity = (BaseAdActivity) this.b;
    String href = StorageProvider.volumePrefix;
    // When true the whole activity is finished without dismissing the dialog first; when false
    // only the dialog closes.
    if (c) {
      activity.finish();
    } else {
      dialog.dismiss();
    }
  }

  public o_2(BaseAdActivity activity, boolean finish) {
    // Kind 4 matches none of invoke's numbered cases.
    a = 4;
    c = finish;
    b = activity;
  }

  @Override
  public final void invoke(Object listener) {
    int kind = this.a;
    boolean enabled = this.c;
    Object target = this.b;
    // Kinds 0, 1 and 2 go to i, P and B; every other value, including 3, goes to Z.
    switch (kind) {
      case 0:
        a_2.i((b_2.a_2) target, enabled, (b_2) listener);
        break;
      case 1:
        a_2.P((b_2.a_2) target, enabled, (b_2) listener);
        break;
      case 2:
        a_2.B((b_2.a_2) target, enabled, (b_2) listener);
        break;
      default:
        a_2.Z((b_2.a_2) target, enabled, (b_2) listener);
        break;
    }
  }
}
