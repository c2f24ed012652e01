/*
 * Holds one shared set of app settings on top of SettingsBase, whose prefs store backs every value
 * here. The constructor reads the stored values into public fields, with a default for each
 * missing key, and once converts a stored resource id into a checked value that later starts
 * reuse. The remaining methods read or write single flags, clear the last page when the stored
 * version is below one, or copy the inherited fields to and from the store. Key names are produced
 * by NativeStrings when each instance is built.
 */
package app.media3;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.media.d_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.cache.SettingsBase;
import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.settings.ImagePickerPanel;
import app.ui.PackageFlags;
import util.nativestrings.NativeStrings;

/**
 * Singleton-based storage for certain settings; handles underlying storage details.
 */
public final class AppSettings extends SettingsBase {
	/**
	 * Created by the first getInstance call and reused by every later one.
	 */
	public static AppSettings instance;

	public final String keyLanguage = NativeStrings.getInstance().decodeBytes(new byte[]{});
	public final String keyTheme = NativeStrings.getInstance().decodeInts(new int[]{});
	public final String keyVersion = NativeStrings.getInstance().decodeString("");
	public final String keyUpdate = NativeStrings.getInstance().decodeInts(new int[]{});
	public final String keyLaunchTime = NativeStrings.getInstance().decodeString("");
	public final String keyPageCount = NativeStrings.getInstance().decodeString("");
	public final String keyLevel = NativeStrings.getInstance().decodeInts(new int[]{});
	public final String keyRetry = NativeStrings.getInstance().decodeString("");
	public final String keyScale = NativeStrings.getInstance().decodeInts(new int[]{});
	public final String keyLimit = NativeStrings.getInstance().decodeInts(new int[]{});
	/**
	 * These keys are assigned in the constructor, before any stored value is read.
	 */
	public final String keyPageName;
    public final String keyPageId;
	public final String keyResourceId;
	public final String keyResourceCheck;
	public final String keyLastPage;
	public final String keyShown;
	public final String keyDismissed;
	public final String keyShownPage = NativeStrings.getInstance().decodeInts(new int[]{});
	
	/**
	 * Read from keyVersion with a default of 10; it is only logged here.
	 */
	public int counter;
	
	/**
	 * Read from keyLastPage with a default of -1, and set back to -1 by hasRemainingPages.
	 */
	public int pageId;

	/** The main screen's page shown last, where the next start opens it. */
	public int lastPage;
	
	public long launchTime;
	
	/**
	 * This and the three ints after it default to 1 when their keys are missing.
	 */
	public int pageCount;
	
	public int level2;
	
	public int retry;
	
	public int scale;
	
	public int limit2;
	
	public String pageName;
	
	/**
	 * After the constructor this holds -1, -2, a number parsed from a resource name, or the
	 * already checked stored value.
	 */
	public int resourceId;

	/** What the app's saved lists were in before the last change, and are in now (changeState). */
	public int previousState;
	public int state;
	/** 1 once the saved lists have been loaded. */
	public int loadState;
	
	public AppSettings(){
		NativeStrings.getInstance().decodeBytes(new byte[]{});
		NativeStrings.getInstance().decodeInts(new int[]{});
		NativeStrings.getInstance().decodeBytes(new byte[]{});
		keyPageName = NativeStrings.getInstance().decodeString("");
		keyPageId = NativeStrings.getInstance().decodeString("");
		keyResourceId = NativeStrings.getInstance().decodeInts(new int[]{});
		keyResourceCheck = NativeStrings.getInstance().decodeBytes(new byte[]{});
		keyLastPage = NativeStrings.getInstance().decodeInts(new int[]{});
		keyShown = NativeStrings.getInstance().decodeBytes(new byte[]{});
		keyDismissed = NativeStrings.getInstance().decodeInts(new int[]{});
		
		// The counter is read first so the log entry built below can include it.
		counter = prefs.getInt(keyVersion, 10);
		String logTag = NativeStrings.getInstance().decodeInts(new int[]{});
		StringBuilder builder = new StringBuilder();
		d_2.y("", builder);
		AppUtils.logLong(logTag,
				builder.append(counter).append(NativeStrings.getInstance().decodeInts(new int[]{})).toString());
		// pageId comes from keyLastPage and lastPage from keyShownPage; refresh and
		// hasRemainingPages use the same pairing for pageId.
		pageId = prefs.getInt(keyLastPage, -1);
		lastPage = prefs.getInt(keyShownPage, 0);
		launchTime = prefs.getLong(keyLaunchTime, 0L);
		pageCount = prefs.getInt(keyPageCount, 1);
		level2 = prefs.getInt(keyLevel, 1);
		retry = prefs.getInt(keyRetry, 1);
		scale = prefs.getInt(keyScale, 1);
		limit2 = prefs.getInt(keyLimit, 1);
		pageName = prefs.getString(keyPageName, NativeStrings.getInstance().decodeString(""));
		// -1000 means the checked key has never been written, so the conversion below runs once
		// and later starts skip it.
		resourceId = prefs.getInt(keyResourceCheck, -1000);
		if(resourceId==-1000){
			resourceId = prefs.getInt(keyResourceId, -2);
			// -1 and -2 are stored unchanged, with no resource lookup.
			if(resourceId==-1 || resourceId==-2){
				saveInt(resourceId, keyResourceCheck);
			}else{
				// Stays -2 when the name lookup fails, the name lacks the prefix, or the rest will
				// not parse as an int.
				int iconHash = -2;
				try{
					String resourceIdString = NetworkApplication.instance.getResources().getResourceName(resourceId);
					String iconPrefix = ImagePickerPanel.PREVIEW_FILE_NAME;
					if(resourceIdString.startsWith(iconPrefix)){
						try{
							// replace removes every occurrence of the prefix, not only the leading
							// one, before the remainder is parsed.
							iconHash = Integer.parseInt(
									resourceIdString.replace(iconPrefix, NativeStrings.getInstance().decodeString("")));
						}catch(Exception e){
							AppUtils.logDebugTrace(e);
						}
					}
				}catch(Exception e){
					AppUtils.logDebugTrace(e);
				}
				// The result is stored even on failure, so a bad id is looked up only once.
				saveInt(iconHash, keyResourceCheck);
				resourceId = iconHash;
			}
		}
	}
	
	/**
	 * Has no locking, so two threads calling at once could each build an instance.
	 */
	public static AppSettings getInstance(){
		if(instance==null){
			instance = new AppSettings();
		}
		return instance;
	}
	
	/**
	 * @return true when the stored version is below one; the last page is then reset
	 */
	public final boolean hasRemainingPages(){
		final boolean shouldExit;
		shouldExit = (version<1);
		AppUtils.logLong(NativeStrings.getInstance().decodeString(""),
				NativeStrings.getInstance().decodeBytes(new byte[]{})+version);
		// The field is reset along with the stored value so memory and storage agree without a
		// reload.
		if(shouldExit){
			saveInt(-1, keyLastPage);
            pageId = -1;
		}
		return shouldExit;
	}

	/**
	 * Returns the stored "shown" flag; the install time and reference date are read but not used.
	 */
	public final boolean wasShown(){
		final String key = keyShown;
		final SharedPreferences pref = prefs;
		// Any failure in the package lookup or the date parse falls through to the same stored
		// flag, which is false when missing.
		try{
			final long dateInstalled;
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
				PackageManager packageManager = NetworkApplication.instance.getPackageManager();
				PackageInfo info = packageManager.getPackageInfo(
						NetworkApplication.instance.getPackageName(),
						PackageFlags.infoFlags());
				dateInstalled = info.firstInstallTime;
			}else{
				dateInstalled = NetworkApplication.instance.getPackageManager().getPackageInfo(NetworkApplication.instance.getPackageName(), 0).firstInstallTime;
			}
			final String keyShownDate = NativeStrings.getInstance().decodeInts(new int[]{});
			Date dateShown = (new SimpleDateFormat(NativeStrings.getInstance().decodeBytes(new byte[]{}),
					Locale.getDefault())
					).parse(keyShownDate);
			long dateShownMilliseconds = dateShown.getTime();
			return pref.getBoolean(key, false);
		}catch(Exception err){
			err.printStackTrace();
		}
		return pref.getBoolean(key, false);
	}

	/**
	 * The new state comes first and the previous one second.
	 */
	public final void changeState(int state, int previousState) {
		this.previousState = previousState;
		this.state = state;
	}

	/** Reads the stored values again. */
	public final void refresh() {
		// Each read uses the field's current value as its default, so a missing key leaves that
		// field unchanged; lastPage and the other constructor-only fields are not reread.
		mode = prefs.getInt(modeKey, mode);
		level = prefs.getInt(levelKey, level);
		sortOrder = prefs.getInt(sortKey, sortOrder);
		style = prefs.getInt(styleKey, style);
		limit = prefs.getInt(limitKey, limit);
		pageSize = prefs.getInt(pageKey, pageSize);
		pageId = prefs.getInt(keyLastPage, pageId);
		pageCount = prefs.getInt(keyPageCount, pageCount);
	}

	/** Stores the current values, so that the preferences' listeners hear of them. */
	public final void notifyChanged() {
		// Only the six inherited fields are written, in one editor; apply updates the in-memory
		// store at once and writes to disk later.
		prefs.edit().putInt(modeKey, mode).putInt(levelKey, level).putInt(sortKey, sortOrder)
				.putInt(styleKey, style).putInt(limitKey, limit).putInt(pageKey, pageSize).apply();
	}

	/**
	 * Stores the "dismissed" flag.
	 */
	public final void markDismissed() {
		prefs.edit().putBoolean(keyDismissed, true).apply();
	}

	/**
	 * Stores the "shown" flag.
	 */
	public final void markShown() {
		// wasShown reads this key, so it returns true after this call.
		prefs.edit().putBoolean(keyShown, true).apply();
	}
	
}
