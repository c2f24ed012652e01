/*
 * Sets up the owner's ad manager in two stages that share the owner's fields. Mode 0 is a gate: it
 * checks a usage counter, the owner's suppression flag and the purchase state, then builds and
 * runs a mode-1 task with the same flags. Every other mode creates and configures the manager only
 * while the owner has none. It then applies each requested option and calls the owner's
 * onAdHidden.
 */
package app.media3;

import android.os.Handler;
import android.os.Looper;

import java.util.Random;

import util.nativestrings.NativeStrings;

import ads.AdManager;
import ads.BannerType;

import app.cache.AdBannerBase;

import debug.NativeBridge;

import purchases.PurchaseState;

public final class AdLoadTask implements Runnable {
   public final int mode;
   public final BaseAdActivity owner;
   public final boolean forceReload;
   public final boolean useTimer;
   public final boolean delayed;
   public final boolean randomize;

   @Override
   public final void run() {
      switch(mode) {
      case 0: {
         // The gate opens from the fourth counted use onward; for example, a count of 3 ends the
         // run without loading anything.
         if (UsageCounter.forKey(owner.tag + NativeStrings.getInstance().decodeBytes(new byte[]{})).count >= 4
               && !owner.adsSuppressed && !PurchaseState.getInstance().isActive(false)) {
            owner.reloadBackfill = delayed;
            AdLoadTask loadTask = new AdLoadTask(owner, forceReload, useTimer, delayed, randomize, 1);
            if (owner.settings.pendingFlag) {
               // The mode-1 task runs at once on the current thread; it is not posted to a
               // handler.
               loadTask.run();
            } else {
               loadTask.run();
            }
         }
         return;
      }
      default: {
         NativeBridge.log(-1, owner.tag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + owner.adManager);
         // A non-null manager makes this run do nothing, so repeated runs create at most one
         // manager until SessionTask mode 1 clears it.
         if (owner.adManager == null) {
            try {
               owner.adManager = new AdManager(owner);
               if (owner.random == null) {
                  owner.random = new Random();
               }
            } catch (Exception e) {
               e.printStackTrace();
               // If the constructor throws, adManager stays null, so a later run can try again.
               return;
            }

            try {
               owner.adManager.initConfig();

               if (forceReload) {
                  owner.adManager.showInAppBanner(owner.random.nextInt(Integer.MAX_VALUE));
               }

               if (useTimer) {
                  owner.showRandomAd();
               }

               // After six seconds, SessionTask mode 0 shows a medium rectangle, but only if the
               // owner still has a manager at that time.
               if (delayed) {
                  (new Handler(Looper.getMainLooper())).postDelayed(new SessionTask(owner, 0), 6000L);
               }

               if (randomize) {
                  AdManager manager = owner.adManager;
                  String[][] adUnits = manager.bannerUnits;
                  if (adUnits != null && adUnits.length > 0) {
                     AdBannerBase banner = manager.selectAdSlot(adUnits, 0, new Random().nextInt(Integer.MAX_VALUE),
                           BannerType.ANOTHER_TYPE_BANNER);
                     manager.adSlots[2] = banner;
                  }
               }

               owner.onAdHidden();
            } catch (Exception e) {
               // Failures after construction are only logged, and the manager stays assigned, so
               // later runs skip setup entirely.
               try {
                  NativeBridge.logDebugTrace(e);
               } catch (Exception logError) {
                  logError.printStackTrace();
               }
            }
         }
         return;
      }
      }
   }

   public AdLoadTask(BaseAdActivity owner, boolean forceReload, boolean useTimer, boolean delayed, boolean randomize, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.forceReload = forceReload;
      this.useTimer = useTimer;
      this.delayed = delayed;
      this.randomize = randomize;
   }
}
