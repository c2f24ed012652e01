/*
 * Stores an int kind, a target and an int state. As a view accessibility action, perform asks a
 * SideSheetBehavior to move to the stored state, deferring the change while layout is pending. As
 * a listener invocation, invoke sends the target, the value and the listener to one of five a_2
 * methods chosen by kind.
 */
package com.applovin.exoplayer2.a;

import accessibility.ViewAction;

import android.support.v4.media.d_2;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import compat.ViewHelper;
import compat.ViewStateHelper;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import runnables.BehaviorRunnable;

public final class r_2 implements com.applovin.exoplayer2.l.p_2.a_2, ViewAction {
  public final int a;
  public final Object b;
  public final int c;

  @Override
  public boolean perform(View view) {
    SideSheetBehavior behavior = (SideSheetBehavior) this.b;
    behavior.getClass();
    int targetState = this.c;
    // States 1 and 2 are rejected with IllegalArgumentException, the message labelled DRAGGING or
    // SETTLING, so only the other states can be requested through this action.
    if (targetState == 1 || targetState == 2) {
      StringBuilder builder = new StringBuilder("STATE_");
      String label = targetState == 1 ? "DRAGGING" : "SETTLING";
      throw new IllegalArgumentException(
          d_2.k(
              builder, label, " should not be set externally."));
    }
    // behavior.n refers to the sheet view; when it is unset or already cleared, the state goes
    // straight to behavior.a with no posting.
    Reference sheetRef = behavior.n;
    if (sheetRef != null && sheetRef.get() != null) {
      View anchor = (View) behavior.n.get();
      BehaviorRunnable task = new BehaviorRunnable(behavior, targetState, 7);
      ViewParent parent = anchor.getParent();
      boolean postLater;
      // Only when the parent has a layout pending and the view is attached is the change posted to
      // the view's queue; otherwise the runnable runs right away on this thread.
      if (parent != null && parent.isLayoutRequested()) {
        WeakHashMap viewMap = ViewHelper.viewMap;
        postLater = ViewStateHelper.isAttached(anchor);
      } else {
        postLater = false;
      }
      if (postLater) {
        anchor.post(task);
      } else {
        task.run();
      }
    } else {
      behavior.a(targetState);
    }
    // Returns true on every path that does not throw.
    return true;
  }

  public r_2(Object target, int state, int kind) {
    this.a = kind;
    this.b = target;
    this.c = state;
  }

  @Override
  public final void invoke(Object listener) {
    int kind = this.a;
    int value = this.c;
    Object target = this.b;
    // Kinds 0 to 3 go to n, T, x and a0; any other kind goes to Y.
    switch (kind) {
      case 0:
        a_2.n((b_2.a_2) target, value, (b_2) listener);
        break;
      case 1:
        a_2.T((b_2.a_2) target, value, (b_2) listener);
        break;
      case 2:
        a_2.x((b_2.a_2) target, value, (b_2) listener);
        break;
      case 3:
        a_2.a0((b_2.a_2) target, value, (b_2) listener);
        break;
      default:
        a_2.Y((b_2.a_2) target, value, (b_2) listener);
        break;
    }
  }
}
