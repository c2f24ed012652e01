/*
 * Stores a target and two ints for two roles. As an insets listener it hands the margin layout
 * params, both ints, the view and the insets to SearchView.j and returns that result. As a
 * listener invocation it passes the target, both ints and the listener to a_2.z.
 */
package com.applovin.exoplayer2.a;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.search.SearchView;

import compat.InsetsListener;
import compat.WindowInsetsWrapper;

public final class t_2 implements com.applovin.exoplayer2.l.p_2.a_2, InsetsListener {
  /**
   * Cast to MarginLayoutParams for insets or to b_2.a_2 for invoke, so an instance suits one role
   * only.
   */
  public final Object c;
  public final int a;
  public final int b;

  public t_2(Object target, int initialPadding, int startPadding) {
    this.c = target;
    this.a = initialPadding;
    this.b = startPadding;
  }

  @Override
  public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
    return SearchView.j((ViewGroup.MarginLayoutParams) this.c, this.a, this.b, view, insets);
  }

  @Override
  public final void invoke(Object listener) {
    b_2.a_2 event = (b_2.a_2) this.c;
    int second = this.b;
    b_2 analyticsListener = (b_2) listener;
    a_2.z(event, this.a, second, analyticsListener);
  }
}
