/*
 * Loads and shows AppLovin MAX banner, medium-rectangle and interstitial ads for an activity, on
 * behalf of the AdBannerBase request callbacks. Each request callback follows one path: report an
 * error when debugMode is set, load at once when adsEnabled is set, or otherwise retry once after
 * four seconds before reporting an error. Every load posts a timeout task seven seconds out on the
 * main thread, and logBannerState tears down the matching ad view. loadAd must run first: it
 * starts the SDK only when a package looked up by reflection is installed, and otherwise switches
 * to debugMode.
 */
package ads.banner.controller;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import app.util.MediationInitializer;

import java.lang.reflect.Field;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.media3.BaseAdActivity;

import app.cache.AdBannerBase;

import app.media3.IntentExtras;

import app.ui.PackageFlags;

import app.color.InterstitialListener;

import app.callbacks.TaskRunnable;

import app.inputcontent.ActionHandler;

import app.content.AppUtils;

import ads.BannerType;

import ads.AdManager;

import app.constants.StringConstants;

public final class AppLovinAdManager extends AdBannerBase {
	public MaxInterstitialAd interstitialAd;
	public MaxAdView bannerAd = null, mrecAd = null;
	public static boolean sdkStarted = false, adsEnabled = false;
	public boolean mrecDestroyed=false, bannerDestroyed=false;
	public boolean bannerFirstAttempt = true, mrecFirstAttempt = true, interstitialFirstAttempt = true;
	/** Started: the load timed out and was given up; finished: the load answered in time. */
	public boolean bannerStarted = false, bannerFinished = false, mrecStarted = false, mrecFinished = false;
	/** A click on the banner takes it down. */
	public boolean clickable = false;


	/**
	 * Passes everything to AdBannerBase, which holds the activity, ad-unit ids, container and tags
	 * used below.
	 */
	public AppLovinAdManager(BaseAdActivity activity, String[] region, AdManager adManager, StringConstants constants, int type) {
		super(activity,region, adManager, constants, type);
	}

	public final void loadBanner(int type) {
		bannerAd = new MaxAdView(network, MaxAdFormat.BANNER, activity);
		// Uses 90 dp on large screens and 50 dp otherwise.
		int bannerHeight = NetworkApplication.instance.getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE) ? 90 : 50;
		// Converts dp to pixels for the listener's layout, so 50 dp at density 2.0 gives 100 px.
		int heightPx = (int) (bannerHeight * activity.getResources().getDisplayMetrics().density);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
		bannerAd.setListener(new InAppBannerListener(this, type, params));
		// Starts the seven-second timeout before loadAd, so it fires even if the SDK never calls
		// back; code 1 marks a banner.
		new Handler(Looper.getMainLooper()).postDelayed(new BannerLoadTask(this, type, 1), 7000L);
		bannerAd.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
		bannerAd.loadAd();
	}

	public final void loadMrec(int type) {
		mrecAd = new MaxAdView(network, MaxAdFormat.MREC, activity);
		String text = NativeStrings.getInstance().decodeString("");
		AppUtils.logLong(tag, text);
		mrecAd.setListener(new MediumRectangleListener(this, type));
		// Same timeout as the banner, with code 0 marking a medium rectangle.
		new Handler(Looper.getMainLooper()).postDelayed(new BannerLoadTask(this, type, 0), 7000L);
		mrecAd.loadAd();
	}

	public final void loadInterstitial(int type, BannerType bannerType) {
		interstitialAd = new MaxInterstitialAd(region, activity);
		interstitialAd.setListener(new InterstitialListener(this, type, bannerType));
		// Code 14 tells TaskRunnable this is an interstitial timeout.
		new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, type, bannerType, 14), 7000L);
		interstitialAd.loadAd();
	}

	@Override
	public final boolean showAd(boolean showForce) {
		if (interstitialAd != null && interstitialAd.isReady()) {
			interstitialAd.showAd();
			return true;
		}else return false;
	}

	@Override
	public final boolean isAdLoaded(boolean backPress) {
		return interstitialAd != null && interstitialAd.isReady();
	}

	@Override
	public final boolean isReady() {
		return adsEnabled;
	}

	@Override
	public final boolean isBlocked() {
		return sdkStarted;
	}

	@Override
	public final String getAdName() {
		return adListener.labelText;
	}

	@Override
	public final void setupAd(){}


	@Override
	public final void onAdSizeChanged(int type) {
		// A failed package check in loadAd sets debugMode, so every later request ends here with
		// tagPrefix.
		if (debugMode) adContainer.handleAdError(2, type, BannerType.IN_APP_BANNER, this, tagPrefix);
		else if(adsEnabled) loadBanner(type);
		else if (bannerFirstAttempt) {
			// The SDK has not yet enabled ads, so wait four seconds and retry once through
			// BannerActionTask code 0.
			new Handler(Looper.getMainLooper()).postDelayed(new BannerActionTask(this,type, 0), 4000);
			bannerFirstAttempt = false;
		}else{
			// Resets the flag so the next request again gets one retry before failing.
			bannerFirstAttempt=true;
			adContainer.handleAdError(2, type, BannerType.IN_APP_BANNER, this, tagSuffix);
		}
	}

	@Override
	public final void onAdHeightChanged(int type) {
		if (debugMode) adContainer.handleAdError(2, type, BannerType.MEDIUM_RECTANGLE, this, tagPrefix);
		else if(adsEnabled) loadMrec(type);
		else if (mrecFirstAttempt) {
			// Code 1 routes the retry back to the medium-rectangle request.
			new Handler(Looper.getMainLooper()).postDelayed(new BannerActionTask(this,type, 1), 4000);
			mrecFirstAttempt = false;
		}else{
			mrecFirstAttempt=true;
			adContainer.handleAdError(2, type, BannerType.MEDIUM_RECTANGLE, this, tagSuffix);
		}

	}

	@Override
	public final void onBannerState(int type) {
		if (debugMode) adContainer.handleAdError(2, type, BannerType.INTERSTITAL_BANNER, this, tagPrefix);
		else if(adsEnabled) loadInterstitial(type, BannerType.INTERSTITAL_BANNER);
		else if (interstitialFirstAttempt) {
			// Code 2 retries this interstitial request; interstitialFirstAttempt is shared with
			// onAdEvent, so one pending retry uses up the other's.
			new Handler(Looper.getMainLooper()).postDelayed(new BannerActionTask(this,type, 2), 4000);
			interstitialFirstAttempt = false;
		}else{
			interstitialFirstAttempt=true;
			adContainer.handleAdError(2, type, BannerType.INTERSTITAL_BANNER, this, tagSuffix);
		}
	}

	@Override
	public final void onAdEvent(int type) {
		if (debugMode) adContainer.handleAdError(2, type, BannerType.BACK_PRESS_INTERSTITAL, this, tagPrefix);
		else if(adsEnabled) loadInterstitial(type, BannerType.BACK_PRESS_INTERSTITAL);
		else if (interstitialFirstAttempt) {
			// Code 3 routes the retry back to the back-press interstitial request.
			new Handler(Looper.getMainLooper()).postDelayed(new BannerActionTask(this,type, 3), 4000);
			interstitialFirstAttempt = false;
		}else{
			interstitialFirstAttempt=true;
			adContainer.handleAdError(2, type, BannerType.BACK_PRESS_INTERSTITAL, this, tagSuffix);
		}
	}

	@Override
	public final void logBannerState(BannerType bannerType, int type, int from) {
		// Runs the base handling before the ad object is torn down.
		super.logBannerState(bannerType, type, from);
		if (bannerType==BannerType.IN_APP_BANNER) {
			if (bannerAd != null) {
				try {
					// Detaches the listener first so the destroyed view sends no more callbacks.
					bannerAd.setListener(null);
					bannerAd.destroy();
					bannerDestroyed=true;
				} catch (Exception ignored) {

				} finally {
					// Clears the reference in finally, so a throwing destroy still lets the next
					// load start from null.
					bannerAd = null;
				}

			}
		} else if (bannerType==BannerType.MEDIUM_RECTANGLE) {
			if (mrecAd != null) {
				try {
					mrecAd.setListener(null);
					mrecAd.destroy();
					mrecDestroyed=true;
				} catch (Exception ignored) {

				} finally {
					mrecAd = null;
				}

			}
		} else if (bannerType==BannerType.INTERSTITAL_BANNER || bannerType==BannerType.BACK_PRESS_INTERSTITAL) {
			if (interstitialAd != null) {
				try {
					interstitialAd.setListener(null);
					interstitialAd.destroy();
				} catch (Exception ignored) {

				} finally {
					// Both interstitial kinds share one MaxInterstitialAd, so either type releases
					// it.
					interstitialAd = null;
				}

			}
			}
	}

	@Override
	public final void loadAd() {
		// Reads a package name by reflection and checks that it is installed
		boolean packageFound = false;
		try {
			Class<?> clz = Class.forName(NativeStrings.getInstance().decodeInts(new int[]{}));
			Field declaredField = clz.getDeclaredField(NativeStrings.getInstance().decodeInts(new int[]{}));
			declaredField.setAccessible(true);
			String packageName;
			if (declaredField.isAccessible()) {
				packageName = (String) declaredField.get(null);
			} else {
				packageName = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""));
			}
			// Android 13 and later use the flags-based package lookup.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				IntentExtras.checkLaunchableComponent(NetworkApplication.instance.getPackageManager(), packageName,
						PackageFlags.infoFlags());
			} else {
				// Throws when the package is absent, so packageFound stays false.
				NetworkApplication.instance.getPackageManager().getPackageInfo(packageName, 0);
			}
			packageFound = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(packageFound){
			// Set before SDK init so isBlocked reports true from here on.
			sdkStarted = true;
			AppLovinSdkSettings settings = new AppLovinSdkSettings(activity);
			String decoded = NativeStrings.getInstance().decodeBytes(new byte[]{});
			MediationInitializer.prepare(decoded, format, activity);
			AppLovinSdk.getInstance(format, settings, activity).setMediationProvider(NativeStrings.getInstance().decodeInts(new int[]{}));
			// Initialization finishes asynchronously; the completion goes to ActionHandler with
			// code 25.
			AppLovinSdk.initializeSdk(activity, new ActionHandler(this, 25));
		} else {
			// Without the package, no SDK is started and all requests take the debugMode error
			// path.
			debugMode = true;
		}
	}

}
