/*
 * Runs one of four owner actions picked by mode: showing a medium rectangle through the ad
 * manager, destroying the manager's slots and dropping the manager, or showing one of two toasts.
 */
package app.media3;

import util.nativestrings.NativeStrings;

import ads.AdManager;

import app.util.CommonUtils;

public final class SessionTask implements Runnable {
   public final int mode;
   public final BaseAdActivity owner;

   @Override
   public final void run() {
      int mode = this.mode;
      BaseAdActivity owner = this.owner;
      switch(mode) {
      case 0: {
         AdManager manager = owner.adManager;
         if (manager != null) {
            // This depends on owner.random being set; AdLoadTask sets it whenever it creates the
            // manager.
            manager.showMediumRectangle(owner.random.nextInt(Integer.MAX_VALUE));
         }
         break;
      }
      case 1: {
         AdManager manager = owner.adManager;
         if (manager != null) {
            try {
               manager.destroyAdSlots();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // The manager is cleared even when destruction throws, so the next AdLoadTask run builds
         // a fresh one.
         owner.adManager = null;
         break;
      }
      case 2:
         CommonUtils.showToast(owner, 0, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})));
         break;
      default:
         CommonUtils.showToast(owner, 0, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})));
      }

   }

   public SessionTask(BaseAdActivity owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }
}
