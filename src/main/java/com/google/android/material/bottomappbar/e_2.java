/*
 * Animator listener whose type selects the behaviour. Type 0 forwards start to the bar's FAB
 * listener and snaps the dependent FAB to its translation. Type 1 starts the menu animation unless
 * one tied to the FAB alignment mode is running. Type 2 reports start and end and clears
 * modeAnimator on end. Type 3 reports end and clears the menu flag and menuAnimator; any other
 * type reports start and has a plain end.
 */
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class e_2 extends AnimatorListenerAdapter {
   public final int type;
   public final BottomAppBar bottomAppBar;

   @Override
   public final void onAnimationEnd(Animator animator) {
      int type = this.type;
      BottomAppBar bar = this.bottomAppBar;
      switch(type) {
      case 2:
         bar.dispatchAnimationEnd();
         // The reference is cleared only after listeners have been told, so the bar knows no mode
         // animation remains.
         bar.modeAnimator = null;
         return;
      case 3:
         bar.dispatchAnimationEnd();
         bar.menuAnimatingWithFabAlignmentMode = false;
         bar.menuAnimator = null;
         return;
      default:
         super.onAnimationEnd(animator);
      }
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      int type = this.type;
      BottomAppBar bar = this.bottomAppBar;
      switch(type) {
      case 0:
         bar.fabAnimationListener.onAnimationStart(animator);
         FloatingActionButton button = bar.findDependentFab();
         // The FAB is moved only if the bar finds a dependent one; otherwise only the forwarding
         // happens.
         if(button != null) {
            button.setTranslationX(bar.getFabTranslationX());
         }

         return;
      case 1:
         if(!bar.menuAnimatingWithFabAlignmentMode) {
            bar.maybeAnimateMenuView(bar.fabAlignmentMode, bar.fabAttached);
         }

         return;
      case 2:
         bar.dispatchAnimationStart();
         return;
      default:
         bar.dispatchAnimationStart();
      }
   }

   public e_2(BottomAppBar bar, int type) {
      this.type = type;
      this.bottomAppBar = bar;
   }
}
