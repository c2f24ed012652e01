/*
 * Moves a FloatingActionButton to the horizontal offset that the bar computes for the stored
 * alignment mode and then shows it. A b_2 tied to this instance reports the end back to the same
 * bar.
 */
package com.google.android.material.bottomappbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.l_2;

public final class c_2 extends l_2 {
   public final BottomAppBar bottomAppBar;
   public final int alignmentMode;

   @Override
   public final void a(FloatingActionButton button) {
      // The translation is set before show, so the button appears at its new offset instead of
      // moving after it becomes visible.
      button.setTranslationX(this.bottomAppBar.getFabTranslationX(this.alignmentMode));
      button.show(new b_2(this));
   }

   public c_2(BottomAppBar bar, int mode) {
      this.bottomAppBar = bar;
      this.alignmentMode = mode;
   }
}
