/*
 * Gives ad-showing screens a shared base that owns the ad manager, ad config and settings, one
 * current OverlayDialog, and the back-press and tick counters that decide when ads run. Back
 * presses first go to the current dialog, then count toward leaving the screen, and may trigger an
 * interstitial before the screen closes. updateAdTimer ticks drive handleAdResult, which may show
 * a random interstitial or pause the shared PlaybackController. attachBaseContext applies the
 * saved language before onCreate. onCreate must run before checkAdStatusDelayed, because that
 * method reads config directly.
 */
package app.media3;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import ads.AdManager;
import ads.BannerType;
import app.base.BaseApplication;
import app.cache.AdBannerBase;
import app.base.PlaybackController;
import app.cache.ThemedContextWrapper;
import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.overlay.OverlayDialog;
import app.player.PlayerActivity;
import app.playlist.AdConfig;
import app.prompt.SessionManager;
import app.settings.AppSettings;
import app.settings.UserActionLauncher;
import app.player.ui2.PlaylistDetailActivity;
import ui.widget.ViewHandle;

import java.util.Locale;
import java.util.Random;

import util.nativestrings.NativeStrings;

public abstract class BaseAdActivity extends UserActionLauncher {

   public static final int DEFAULT_STATE;
   /**
    * Not assigned in this class; every use here checks it for null first, so the ad calls do
    * nothing while it is unset.
    */
   public AdManager adManager;
   public AdConfig config;
   public AppSettings settings;
   public String tag;
   /**
    * Holds the first value of checkBackPressAd's result; when it is true, the next onResume shows
    * one random interstitial and then clears it.
    */
   public boolean adReady;
   /**
    * Counts back presses that no dialog consumed; from the fifth one, super's back handling runs
    * before the back-ad check.
    */
   public int backPressCount;
   public boolean backAdEnabled;
   /**
    * Is -1 until updateAdTimer loads config.adFrequency; 0 or below, including a failed load,
    * turns off the tick-driven ads.
    */
   public int maxTicks;
   /**
    * Set once a back-press interstitial check succeeds, so later back presses skip the ad and
    * close normally.
    */
   public boolean closeAdShown;
   /**
    * Captured from the application at construction and paused when an ad result asks for it.
    */
   public final PlaybackController interstitialAd;
   /**
    * Set just before a normal back exit and cleared on the next onResume.
    */
   public boolean exiting;
   public int tickCount;
   public OverlayDialog currentRequest;
   /**
    * Holds the result of the current dialog's show(); hasRequest needs it true as well as a
    * non-null currentRequest.
    */
   public boolean requestReady;
   /**
    * Ads shown by the tick timer; nothing in this class resets it, so the units-digit limit covers
    * the activity's whole life.
    */
   public int shownCount;
   /**
    * Not assigned in this class; it must be set before showRandomAd runs with a non-null
    * adManager.
    */
   public Random random;
   /**
    * While it is null, updateAdTimer runs handleAdResult on every tick that is not paused.
    */
   public String screenName;
   /**
    * True from onPause to onResume; updateAdTimer does nothing in that time.
    */
   public boolean paused;
   // ads are left out while set
   public boolean adsSuppressed;
   // whether the backfill ad is to be loaded again
   public boolean reloadBackfill;


   static {
      DEFAULT_STATE = 0;
   }

   /**
    * Starts with no dialog, no ads shown and maxTicks -1, and takes the application's shared
    * PlaybackController, so NetworkApplication.instance must already exist when the activity is
    * built.
    */
   public BaseAdActivity() {
      NativeStrings.getInstance().decodeInts(new int[]{});
      NativeStrings.getInstance().decodeString("");
      NativeStrings.getInstance().decodeString("");
      this.tickCount = 0;
      this.maxTicks = -1;
      this.shownCount = 0;
      this.paused = false;
      this.currentRequest = null;
      this.requestReady = false;
      this.closeAdShown = false;
      this.backAdEnabled = false;
      this.exiting = false;
      this.screenName = null;
      this.interstitialAd = NetworkApplication.instance.playbackController;
      this.backPressCount = 0;
      this.adReady = false;
   }

   public String getScreenName() {
      return this.screenName;
   }

   public final boolean hasRequest() {
      return this.currentRequest != null && this.requestReady;
   }

   /**
    * The generic cast is erased, so any Throwable, checked or not, leaves unchanged without a
    * throws clause; the return type only lets callers write "throw rethrow(...)".
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Gives all or nothing: one bad element, such as {"3","x"} or a null entry, returns null
    * instead of a partial array, while an empty input returns an empty array and a null array
    * throws before the try.
    */
   public static int[] parseIntArray(String[] values) {
      int[] numbers = new int[values.length];
      int index = 0;
      try {
         for(; index < values.length; ++index) {
            numbers[index] = Integer.valueOf(values[index]);
         }
      } catch (Exception e) {
         e.printStackTrace();
         numbers = null;
      }

      return numbers;
   }

   public final void showRandomAd() {
      AdManager manager = this.adManager;
      if(manager != null) {
         // Passes a random int in [0, Integer.MAX_VALUE) to showInterstitial.
         manager.showInterstitial(this.random.nextInt(Integer.MAX_VALUE));
      }

   }

   /**
    * Reads this screen's ad-setting string and records which of four substrings it contains; a
    * null setting does nothing.
    */
   public final void checkAdStatusDelayed() {
      String adSetting = this.config.getAdSetting(this.getScreenName());
      AppUtils.logError(-1, this.tag, NativeStrings.getInstance().decodeString("") + adSetting);
      if(adSetting != null) {
         boolean containsFirst = adSetting.contains(NativeStrings.getInstance().decodeInts(new int[]{}));
         boolean containsSecond = adSetting.contains(NativeStrings.getInstance().decodeInts(new int[]{}));
         boolean containsThird = adSetting.contains(NativeStrings.getInstance().decodeBytes(new byte[]{}));
         boolean containsFourth = adSetting.contains(NativeStrings.getInstance().decodeBytes(new byte[]{}));
         AppUtils.logError(-1, this.tag, NativeStrings.getInstance().decodeString("") + SessionManager.getInstance().canShow(false) + NativeStrings.getInstance().decodeInts(new int[]{}) + CommandProcessor.getInstance(NativeStrings.getInstance().decodeBytes(new byte[]{})).state);
         // Schedules only when canShow(false) is false; the AdLoadTask gets the four flags and
         // runs one second later on the main thread, whatever thread called.
         if(!SessionManager.getInstance().canShow(false)) {
            (new Handler(Looper.getMainLooper())).postDelayed(new AdLoadTask(this, containsFirst, containsSecond, containsThird, containsFourth, 0), 1000L);
         }

      }
   }

   /**
    * Returns true only when a ready dialog was dismissed; with checkEnabled, a dialog whose
    * cancelable is false stays up and false is returned. currentRequest itself is not cleared
    * here.
    */
   public final boolean dismissRequest(boolean checkEnabled) {
      if(this.hasRequest()) {
         if(checkEnabled && !this.currentRequest.cancelable) {
            return false;
         } else {
            this.currentRequest.dismiss();
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same as dismissRequest, as are handleBackPress, handleBack and interceptBack below.
    */
   public final boolean consumeBackPress(boolean checkEnabled) {
      return this.dismissRequest(checkEnabled);
   }

   public final boolean handleBackPress(boolean checkEnabled) {
      return this.dismissRequest(checkEnabled);
   }

   public final boolean handleBack(boolean checkEnabled) {
      return this.dismissRequest(checkEnabled);
   }

   public final boolean interceptBack(boolean checkEnabled) {
      return this.dismissRequest(checkEnabled);
   }

   /**
    * Same as setCurrentRequest, as are showOverlayDialog, showOverlay and showDialog below.
    */
   public final void presentDialog(OverlayDialog request) {
      this.setCurrentRequest(request);
   }

   public final void showOverlayDialog(OverlayDialog request) {
      this.setCurrentRequest(request);
   }

   public final void showOverlay(OverlayDialog request) {
      this.setCurrentRequest(request);
   }

   public final void showDialog(OverlayDialog request) {
      this.setCurrentRequest(request);
   }

   /**
    * Returns -1 when there is no manager or no ad view.
    */
   public final int getAdViewId() {
      AdManager manager = this.adManager;
      int viewId = -1;
      if(manager != null) {
         View adView = manager.adView;
         if(adView != null) {
            viewId = adView.getId();
         }
      }

      return viewId;
   }

   public boolean shouldInterceptAd(ViewHandle handle) {
      return false;
   }

   public void onAdProgress(int value, long time) {
   }

   public void onAdLoaded() {
   }

   public void onAdHidden() {
   }

   public void onAdReset() {
   }

   @Override
   public final void attachBaseContext(Context context) {
      // Runs before onCreate, so settings may still be unset here.
      if(this.settings == null) {
         this.settings = AppSettings.getInstance();
      }

      String languageCode = this.settings.languageCode;
      Locale locale = new Locale(languageCode);
      // Changes the process-wide default Locale and LocaleList, not only this activity's
      // resources.
      Locale.setDefault(locale);
      // Changes the resources' Configuration in place before a localized context is made from it.
      Configuration configuration = context.getResources().getConfiguration();
      configuration.setLocale(locale);
      LocaleList localeList = new LocaleList(locale);
      LocaleList.setDefault(localeList);
      configuration.setLocales(localeList);
      Context localizedContext = context.createConfigurationContext(configuration);
      super.attachBaseContext(new ThemedContextWrapper(localizedContext));
   }

   /**
    * A null request throws through rethrow. Any non-null request clears requestReady, so
    * hasRequest turns false even when a different dialog is passed; currentRequest is cleared only
    * if keep is false and it is that same instance.
    */
   public void clearRequest(OverlayDialog request, boolean keep) {
      try {
         if (request == null) {
            throw new Exception(NativeStrings.getInstance().decodeBytes(new byte[]{}));
         }
         this.requestReady = false;
         if (!keep && this.currentRequest == request) {
            this.currentRequest = null;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }

   }

   /**
    * A new dialog replaces a ready one only when its maxRows is higher. For example, with a
    * current maxRows of 2, a new dialog with 3 dismisses the current one, while a new one with 2
    * is ignored because hasRequest stays true.
    */
   public void setCurrentRequest(OverlayDialog request) {
      AppUtils.logLong(this.tag, NativeStrings.getInstance().decodeString(""));
      if(this.hasRequest()) {
         int maxRows = request.maxRows;
         OverlayDialog current = this.currentRequest;
         if(maxRows > current.maxRows) {
            current.dismiss();
         }
      }

      // Whether the new dialog shows after a dismiss depends on hasRequest having turned false.
      if(!this.hasRequest()) {
         this.currentRequest = request;
         // If show() returns false, currentRequest stays set but hasRequest is false, so the next
         // request takes its place.
         this.requestReady = request.show();
         AppUtils.logLong(this.tag, NativeStrings.getInstance().decodeInts(new int[]{}));
      }

   }

   /**
    * When the first value of checkBackPressAd's result is false, a random ad is shown now. When
    * both values are true, the shared player is paused if it is playing. Any exception, including
    * a null Boolean, ends the method with nothing else done.
    */
   public final void handleAdResult() {
      AdManager manager = this.adManager;
      if(manager != null) {
         try {
            Pair result = manager.checkBackPressAd();
            if(!(this.adReady = (Boolean) result.first)) {
               this.showRandomAd();
               return;
            }

            if(!(Boolean) result.second) {
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         PlaybackController player = this.interstitialAd;
         if(player == null) {
            return;
         }

         try {
            if(player.isPlaying()) {
               player.pauseIfPlaying();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Runs once per tick.
    */
   public final void updateAdTimer() {
      if(!this.paused) {
         if(this.getScreenName() != null) {
            ++this.tickCount;
            // Every screen other than the player and playlist-detail screens runs handleAdResult
            // on every tick.
            if(!this.getScreenName().equals(PlayerActivity.TAG) && !this.getScreenName().equals(PlaylistDetailActivity.SCREEN_NAME)) {
               this.handleAdResult();
            } else {
               if(this.maxTicks < 0) {
                  try {
                     this.maxTicks = this.config.adFrequency;
                  } catch (Exception e) {
                     AppUtils.logDebugTrace(e);
                  }
               }

               // tens digit: ticks between ads, units digit: ads allowed on this screen
               if(this.maxTicks > 0) {
                  // For example, maxTicks 32 allows an ad every 3rd tick and at most 2 of them;
                  // the count needs an exact match with 3.
                  int limit = this.maxTicks / 10;
                  if(this.tickCount == limit) {
                     // Resets even when the shown limit is reached, so the count starts over
                     // either way.
                     this.tickCount = 0;
                     limit = this.maxTicks % 10;
                     if(this.adManager != null && this.shownCount < limit) {
                        this.handleAdResult();
                        ++this.shownCount;
                     }
                  }
               } else {
                  this.tickCount = 0;
               }
            }
         } else {
            this.handleAdResult();
         }

      }
   }

   @Override
   public void onBackPressed() {
      // A ready dialog that is not cancelable swallows the press entirely.
      if(this.hasRequest() && !this.currentRequest.cancelable) {
         return;
      }

      // Passes false because non-cancelable dialogs were already handled above; a dismissed dialog
      // uses up the press.
      if(this.dismissRequest(false)) {
         return;
      }

      ++this.backPressCount;
      if(this.backPressCount > 4) {
         // The method keeps running after this call, so the ad check and the final super call
         // still follow.
         super.onBackPressed();
      }

      if(this.backAdEnabled && !this.closeAdShown) {
         AdManager manager = this.adManager;
         if(manager != null) {
            try {
               Pair result = manager.checkInterstitialAd();
               AppUtils.logLong(this.tag, NativeStrings.getInstance().decodeInts(new int[]{}) + result);
               // True means the ad was handled: the screen stays open and further back presses
               // skip the ad, and a second value of true also pauses playback.
               if((Boolean) result.first) {
                  if((Boolean) result.second) {
                     PlaybackController player = this.interstitialAd;
                     if(player != null && player.isPlaying()) {
                        player.pauseIfPlaying();
                     }
                  }

                  this.closeAdShown = true;
                  return;
               }
            } catch (Exception e) {
               // on failure the activity closes normally
            }
         }
      }

      this.exiting = true;
      super.onBackPressed();
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      String tag = this.tag;
      StringBuilder builder = new StringBuilder();
      android.support.v4.media.d_2.y("", builder);
      AppUtils.logLong(tag, builder.append(this.adManager).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(this.currentRequest).toString());
      super.onConfigurationChanged(configuration);
      AdManager manager = this.adManager;
      if(manager != null) {
         try {
            // Failures are logged so the rest of the configuration change still runs.
            manager.resetFirstSlot();
         } catch (Exception e) {
            AppUtils.logDebugTrace(e);
         }
      }

      if(this.hasRequest()) {
         this.currentRequest.hideOverlay(true);
         // Passing the same dialog means equal maxRows, so it is not dismissed; it is shown again
         // only if hideOverlay left hasRequest false.
         this.setCurrentRequest(this.currentRequest);
      }

   }

   /** The screen's title, shown in its toolbar; null keeps the title it has. */
   public String getScreenTitle() {
      return null;
   }

   /** A theme set before the screen's layout is made; 0 keeps the manifest's theme. */
   public int getThemeStyle() {
      return 0;
   }

   /** Whether the screen's toolbar shows the screen's title. */
   public boolean isToolbarEnabled() {
      return true;
   }

   @Override
   public void onCreate(Bundle bundle) {
      int themeStyle = this.getThemeStyle();
      if(themeStyle != 0) {
         // Called before super.onCreate, as the theme has to be in place before the layout is
         // made.
         this.setTheme(themeStyle);
      }
      super.onCreate(bundle);
      // Registers this screen as the application's current activity; onResume registers it again,
      // and onDestroy clears it only if it is still this one.
      this.application.currentActivity = this;
      this.config = AdConfig.getInstance();
      this.settings = AppSettings.getInstance();
      StringBuilder builder = new StringBuilder().append(this.getClass().getSimpleName());
      this.tag = android.support.v4.media.d_2.l(NativeStrings.getInstance(), new int[]{}, builder);
      this.paused = false;
      AdConfig config = this.config;
      // Posts a delayed task to the main thread only when autoLoad is on and this screen has an ad
      // setting.
      if(config.autoLoad && config.getAdSetting(this.getScreenName()) != null) {
         (new Handler(Looper.getMainLooper())).postDelayed(new com.applovin.impl.sdk.l0_2(3), 2000L);
      }

   }

   @Override
   public void onPostCreate(Bundle bundle) {
      super.onPostCreate(bundle);
      String title = this.getScreenTitle();
      if(this.isToolbarEnabled() && title != null) {
         this.setTitle(title);
      }
   }

   @Override
   public void onDestroy() {
      BaseApplication application = this.application;
      // Another activity may already have replaced the reference, so only this activity's own
      // entry is cleared.
      if(application.currentActivity == this) {
         application.currentActivity = null;
      }

      super.onDestroy();
      AdManager manager = this.adManager;
      if(manager != null) {
         try {
            // onAdReset runs only if destroying the slots did not throw.
            manager.destroyAdSlots();
            this.onAdReset();
         } catch (Exception e) {
            AppUtils.logDebugTrace(e);
         }
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      // Stops the tick timer before the update task starts on its own named thread.
      this.paused = true;
      (new Thread(new ViewUpdateTask(this, 1), NativeStrings.getInstance().decodeInts(new int[]{}))).start();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.application.currentActivity = this;
      this.paused = false;
      String tag = this.tag;
      StringBuilder builder = new StringBuilder();
      android.support.v4.media.d_2.y("", builder);
      AppUtils.logLong(tag, builder.append(this.adReady).toString());
      // A ready ad flagged by handleAdResult is shown once on return; the flag is cleared even if
      // showing fails.
      if(this.adReady) {
         try {
            this.showRandomAd();
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.adReady = false;
      }

      AdManager manager = this.adManager;
      if(manager != null) {
         // Assumes adSlots is non-null with at least five entries; index 0 is the in-app banner
         // and index 4 the medium rectangle.
         AdBannerBase[] slots = manager.adSlots;
         AdBannerBase banner = slots[0];
         // A banner flagged emptyId that is still attached is logged, its container cleared, and
         // it is marked detached.
         if(banner != null && banner.emptyId && banner.attached) {
            banner.logBannerState(BannerType.IN_APP_BANNER, 5, 0);
            banner.clearContainer(-1);
            banner.attached = false;
         }

         AdBannerBase mediumRectangle = slots[4];
         // A closed medium rectangle makes its owning activity reset its ads through onAdReset.
         if(mediumRectangle != null && mediumRectangle.closed) {
            mediumRectangle.logBannerState(BannerType.MEDIUM_RECTANGLE, 6, 0);
            mediumRectangle.activity.onAdReset();
         }
      }

      if(this.exiting) {
         this.exiting = false;
      }

   }

   /**
    * Can be called from any thread; the ViewUpdateTask runs on the UI thread.
    */
   public final void reloadOnUiThread() {
      this.runOnUiThread(new ViewUpdateTask(this, 0));
   }
}
