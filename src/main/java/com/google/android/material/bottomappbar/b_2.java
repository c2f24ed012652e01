/*
 * Completion listener handed to FloatingActionButton.show by c_2. Its b() callback reports the end
 * of an animation to that c_2's bar.
 */
package com.google.android.material.bottomappbar;

import com.google.android.material.floatingactionbutton.l_2;

public final class b_2 extends l_2 {
   public final c_2 owner;

   public b_2(c_2 owner) {
      this.owner = owner;
   }

   @Override
   public final void b() {
      this.owner.bottomAppBar.dispatchAnimationEnd();
   }
}
