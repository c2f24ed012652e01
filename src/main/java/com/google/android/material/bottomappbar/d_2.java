/*
 * Listener for the menu-hide animation. When that animation finishes without being cancelled, it
 * swaps in any pending menu and repositions the ActionMenuView for the FAB alignment and
 * attachment captured at construction. A cancelled run leaves the menu untouched.
 */
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

public final class d_2 extends AnimatorListenerAdapter {
   public final ActionMenuView actionMenuView;
   public final BottomAppBar bottomAppBar;
   public boolean cancelled;
   public final int fabAlignmentMode;
   public final boolean fabAttached;

   public d_2(BottomAppBar bar, ActionMenuView view, int alignmentMode, boolean attached) {
      this.bottomAppBar = bar;
      this.actionMenuView = view;
      this.fabAlignmentMode = alignmentMode;
      this.fabAttached = attached;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      // Animator calls end even after a cancel, so this flag is what stops the swap.
      this.cancelled = true;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      if(!this.cancelled) {
         BottomAppBar bar = this.bottomAppBar;
         boolean hasPendingMenu;
         // The flag is computed from pendingMenuResId before replaceMenu runs, so it reflects the
         // value at animation end. For example, 0 gives false.
         if(bar.pendingMenuResId != 0) {
            hasPendingMenu = true;
         } else {
            hasPendingMenu = false;
         }

         bar.replaceMenu(bar.pendingMenuResId);
         int alignmentMode = this.fabAlignmentMode;
         boolean attached = this.fabAttached;
         bar.translateActionMenuView(this.actionMenuView, alignmentMode, attached, hasPendingMenu);
      }
   }
}
