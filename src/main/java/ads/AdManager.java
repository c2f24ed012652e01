/*
 * Picks, builds and tracks ad loaders for several ad kinds, each with its own ordered list of
 * placements parsed from PlaylistConfig and tried as a fallback chain. initConfig must run first:
 * it fills the placement lists and resets the per-kind failure markers and pendingValues that
 * handleAdError reads. A show method asks requestCache which placements were already tried for a
 * source, passes the first untried index to selectAdSlot, and starts the returned loader. Loaders
 * report back through handleAdError: a failure (errorCount 2) records the placement as tried and
 * clears its slot, while any other count clears the source's history and stores the loader in
 * adSlots.
 */
package ads;


import com.player.app.R;
import android.support.v4.media.d_2;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.constants.StringConstants;
import app.content.AppUtils;
import app.media3.BaseAdActivity;
import app.cache.AdBannerBase;
import app.playlist.PlaylistConfig;
import app.prompt.SessionManager;
import app.stats.StatsReporter;

import ads.banner.controller.AppLovinAdManager;

import com.google.android.gms.internal.ads.nh1;

import ui.widget.ViewHandle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import util.nativestrings.StringDecoder;

public final class AdManager {

    /**
     * Log tag shared by every manager-level log call; loaders log under their own slot.tag
     * instead.
     */
    public static final String TAG = StringDecoder.getInstance().decodeInts(new int[]{});
    /**
     * Separates fields inside one placement entry and also joins tried placement names in
     * requestCache.
     */
    public static final String FIELD_SEPARATOR = StringDecoder.getInstance().decodeBytes(new byte[]{});
    public static final String ENTRY_SEPARATOR = StringDecoder.getInstance().decodeInts(new int[]{});

    public final StringConstants adConfig = new StringConstants();
    public final BaseAdActivity activity;
    /**
     * Keyed by source id; each value is the placement names already requested for that source,
     * joined by FIELD_SEPARATOR, so the show methods can skip them and move to the next entry.
     */
    public final SparseArray requestCache;
    /**
     * One live loader per BannerType.code, filled only by handleAdError on a non-failure callback;
     * index 1 is read as the interstitial slot, 3 as back-press, 4 as medium rectangle and 0 by
     * resetFirstSlot.
     */
    public final AdBannerBase[] adSlots;
    public String[][] inAppBannerUnits;
    public String[][] interstitialUnits;
    public String[][] bannerUnits;
    public String[][] mediumRectangleUnits;
    public String[][] backPressUnits;
    /**
     * Each pair holds the last (source, placement) that failed or loaded for one kind, starting at
     * (-1, …) so the first real event always counts as new.
     */
    public Pair lastInAppPair;
    public Pair lastInterstitialPair;
    public Pair lastRectanglePair;
    public ViewHandle adView;
    /**
     * Maps source id to a map of placement to error message, collected on failures and dropped
     * when a new success for that source arrives.
     */
    public HashMap pendingValues;

    public AdManager(BaseAdActivity activity) {
        this.activity = activity;
        this.requestCache = new SparseArray();
        this.adSlots = new AdBannerBase[5];
    }

    // Splits the configuration into entries, each entry into fields; the first field is the lower-cased placement.
    public static String[][] parseUnits(String config) {
        String[][] units = null;
        // Inputs of 10 characters or fewer yield null, which every show method treats as that ad
        // kind being switched off.
        if (config != null && config.length() > 10) {
            // Pattern.quote makes the separators literal rather than regular expressions;
            // String.split also drops trailing empty entries, so a config ending in a separator
            // adds no empty row.
            String[] entries = config.split(Pattern.quote(ENTRY_SEPARATOR));
            units = new String[entries.length][];

            for(int i = 0; i < entries.length; ++i) {
                String[] fields = entries[i].split(Pattern.quote(FIELD_SEPARATOR));
                units[i] = fields;
                // Lower-casing the placement here lets selectAdSlot and the show methods compare
                // it against lower-cased keys and tried names without further case handling.
                fields[0] = fields[0].toLowerCase();
            }
        }

        return units;
    }

    /**
     * Used only to build log text; null gives the decoded empty marker instead of throwing.
     */
    public static String unitsToString(String[][] units) {
        if (units == null) {
            return StringDecoder.getInstance().decodeString("");
        } else {
            String result = StringDecoder.getInstance().decodeString("");

            for (String[] unit : units) {
                result = result + Arrays.toString(unit) + StringDecoder.getInstance().decodeBytes(new byte[]{});
            }

            return result;
        }
    }

    /**
     * Returns null when name was already listed for id, otherwise the new list; e.g. with "a"
     * stored, adding "b" stores and returns "a"+FIELD_SEPARATOR+"b", and adding "a" again returns
     * null, which handleAdError uses to stop repeated failure handling.
     */
    public final String markRequested(int id, String name, BannerType type, String extra) {
        String existing = (String) this.requestCache.get(id);
        boolean exists = false;
        String updated;
        if (existing == null) {
            updated = name;
        } else {
            // Membership is a substring test, so a name that is contained in any already-listed
            // name also counts as listed.
            exists = existing.contains(name);
            if (exists) {
                updated = existing;
            } else {
                updated = existing + FIELD_SEPARATOR + name;
            }
        }

        this.requestCache.put(id, updated);
        String separator = StringDecoder.getInstance().decodeBytes(new byte[]{});
        String prefix = extra == null ? StringDecoder.getInstance().decodeInts(new int[]{}) : extra;
        AppUtils.logError(id, TAG, prefix + type + separator + name + separator + existing + separator + exists
                + StringDecoder.getInstance().decodeBytes(new byte[]{}) + updated);
        return exists ? null : updated;
    }

    /**
     * Returns true once a loader was found and a show was attempted, even if that attempt threw,
     * and false when nothing was tried.
     */
    public final boolean showInterstitial(int source) {
        AppUtils.logError(source, TAG, StringDecoder.getInstance().decodeBytes(new byte[]{}) + unitsToString(interstitialUnits));
        // Nothing is shown while canShow(false) returns true, or when no interstitial placements
        // were configured.
        if (interstitialUnits != null && !SessionManager.getInstance().canShow(false)) {
            String cachedPlacement = (String) this.requestCache.get(source);
            AdBannerBase adSlot = null;
            if (cachedPlacement != null) {
                // The first entry whose placement is not in the source's tried list is handed to
                // selectAdSlot, which itself moves further down the list if that entry cannot
                // produce a loader.
                for(int index = 0; index < interstitialUnits.length; ++index) {
                    String placement = interstitialUnits[index][0];
                    if (!cachedPlacement.contains(placement)) {
                        adSlot = this.selectAdSlot(interstitialUnits, index, source, BannerType.INTERSTITAL_BANNER);
                        break;
                    }
                }
            } else {
                adSlot = this.selectAdSlot(interstitialUnits, 0, source, BannerType.INTERSTITAL_BANNER);
            }

            // No loader means every placement was tried or skipped; deleting the history lets the
            // next call start again from the first entry.
            if (adSlot == null) {
                this.requestCache.delete(source);
                return false;
            }


            try {
                // The flags are set by checkInterstitialAd and checkBackPressAd, so this logs
                // state 10 when a prior check found an ad ready.
                if (adSlot.reloadPending || adSlot.destroyed) {
                    adSlot.logBannerState(BannerType.INTERSTITAL_BANNER, 10, source);
                }

                adSlot.showAd(false);
                // Cleared after showing so a later checkInterstitialAd has to find a loaded ad
                // again before the flag is set.
                adSlot.destroyed = false;
            } catch (Exception ex) {
                AppUtils.logLong(TAG, StringDecoder.getInstance().decodeString(""));
                this.handleAdError(2, source, BannerType.INTERSTITAL_BANNER, adSlot, StringDecoder.getInstance()
                        .decodeBytes(new byte[]{}) + ex.getMessage() + StringDecoder.getInstance()
                        .decodeInts(new int[]{}) + ex.getClass().getSimpleName());
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same selection path as showInterstitial but over backPressUnits with
     * BannerType.BACK_PRESS_INTERSTITAL and no return value; the destroyed flag is left as it was.
     */
    public final void showBackPressInterstitial(int source) {
        StringBuilder builder = new StringBuilder();
        d_2.y("", builder);
        AppUtils.logError(source, TAG, builder.append(unitsToString(interstitialUnits)).toString());
        if (backPressUnits != null && !SessionManager.getInstance().canShow(false)) {
            String cachedPlacement = (String) this.requestCache.get(source);
            AdBannerBase adSlot = null;
            if (cachedPlacement != null) {
                for(int index = 0; index < backPressUnits.length; ++index) {
                    String placement = backPressUnits[index][0];
                    if (!cachedPlacement.contains(placement)) {
                        adSlot = this.selectAdSlot(backPressUnits, index, source, BannerType.BACK_PRESS_INTERSTITAL);
                        break;
                    }
                }
            } else {
                adSlot = this.selectAdSlot(backPressUnits, 0, source, BannerType.BACK_PRESS_INTERSTITAL);
            }

            // Every back-press placement was used up, so the history for this source is cleared
            // for the next request.
            if (adSlot == null) {
                this.requestCache.delete(source);
            } else {
                try {
                    if (adSlot.reloadPending || adSlot.destroyed) {
                        adSlot.logBannerState(BannerType.BACK_PRESS_INTERSTITAL, 12, source);
                    }
                    adSlot.showAd(false);
                } catch (Exception ex) {
                    this.handleAdError(2, source, BannerType.BACK_PRESS_INTERSTITAL, adSlot, StringDecoder.getInstance()
                            .decodeInts(new int[]{}) + ex.getMessage() + StringDecoder.getInstance()
                            .decodeInts(new int[]{}) + ex.getClass().getSimpleName());
                }

            }
        }
    }

    /**
     * Must run before any show or error call; the show methods depend on the parsed arrays and
     * handleAdError reads the three pairs and pendingValues.
     */
    public final void initConfig() {
        this.lastInAppPair = new Pair(-1, StringDecoder.getInstance().decodeString(""));
        this.lastInterstitialPair = new Pair(-1, StringDecoder.getInstance().decodeString(""));
        this.lastRectanglePair = new Pair(-1, StringDecoder.getInstance().decodeString(""));
        this.pendingValues = new HashMap();
        PlaylistConfig config = PlaylistConfig.getInstance();
        this.inAppBannerUnits = parseUnits(config.inAppUnits);
        this.interstitialUnits = parseUnits(config.interstitialUnits);
        this.bannerUnits = parseUnits(config.bannerUnits);
        this.backPressUnits = parseUnits(config.backPressUnits);
        this.mediumRectangleUnits = parseUnits(config.mediumRectangleUnits);
    }

    /**
     * Only acts on slot 0, logging it with state 7 under IN_APP_BANNER and clearing its container.
     */
    public final void resetFirstSlot() {
        AdBannerBase slot = this.adSlots[0];
        if (slot != null) {
            slot.logBannerState(BannerType.IN_APP_BANNER, 7, 0);
            slot.clearContainer(-1);
            // nextInt(Integer.MAX_VALUE) gives a value from 0 to Integer.MAX_VALUE - 1, so the new
            // container id is never negative.
            int random = (new Random()).nextInt(Integer.MAX_VALUE);
            slot.adContainer.setRandomId(random);
            String logMsg = StringDecoder.getInstance().decodeInts(new int[]{});
            AppUtils.logError(0, slot.tag, logMsg);
        }

    }

    /** Gives the ad container view a new id (see BaseAdActivity.getAdViewId). */
    public final void setRandomId(int id) {
        // adView is assigned only inside selectAdSlot, so before the first selection this call has
        // no effect.
        if (this.adView != null) {
            this.adView.setId(id);
        }
    }

    /**
     * Empties all five entries; a loader shared by the interstitial and back-press entries is
     * hidden once for each entry that holds it.
     */
    public final void destroyAdSlots() {
        for(int index = 0; index < this.adSlots.length; ++index) {
            AdBannerBase slot = this.adSlots[index];
            if (slot != null) {
                slot.hideAllBanners(2, 0);
                String logMsg = StringDecoder.getInstance().decodeBytes(new byte[]{});
                AppUtils.logError(0, slot.tag, logMsg);
            }

            this.adSlots[index] = null;
        }

    }

    /**
     * Returns a loader for units[index] or for the first later entry that yields one, or null once
     * index passes the end; a new loader is not stored in adSlots here.
     */
    public final AdBannerBase selectAdSlot(String[][] units, int index, int source, BannerType type) {
        AdBannerBase slot = null;
        if (units != null && index < units.length) {
            String[] unitData = units[index];
            String logMsg = StringDecoder.getInstance().decodeString("") + index + StringDecoder.getInstance()
                    .decodeString("") + Arrays.toString(unitData);
            AppUtils.logError(source, TAG, logMsg);
            // A stored loader is reused only when it serves exactly this placement; otherwise it
            // is logged with state 13 and dropped from its slot.
            slot = this.adSlots[type.code];
            if (slot != null) {
                String placement = unitData[0];
                if (!slot.placement.equals(placement)) {
                    slot.logBannerState(type, 13, source);
                    this.adSlots[type.code] = null;
                    slot = null;
                }
            }

            String placement;
            if (slot == null) {
                // Interstitial and back-press slots may share one loaded ad of the same network.
                if (type == BannerType.INTERSTITAL_BANNER && this.adSlots[3] != null) {
                    placement = unitData[0];
                    String backPressPlacement = this.adSlots[3].getAdName().toLowerCase();
                    if (placement.startsWith(backPressPlacement)) {
                        slot = this.adSlots[3];
                    }
                } else if (type == BannerType.BACK_PRESS_INTERSTITAL && this.adSlots[1] != null) {
                    placement = unitData[0];
                    String interstitialPlacement = this.adSlots[1].getAdName().toLowerCase();
                    if (placement.startsWith(interstitialPlacement)) {
                        slot = this.adSlots[1];
                    }
                }
            }

            if (slot == null) {
                if (this.adView == null) {
                    PlaylistConfig config = PlaylistConfig.getInstance();
                    int resId;
                    // Chooses which container view ads use: primaryMode selects adContainer; with
                    // mode 0 that is not secondaryMode, the current time's parity decides, e.g. an
                    // odd millisecond count picks adContainer and an even one adViewLarge; every
                    // other case picks adViewLarge.
                    if (config.mode == config.primaryMode || (config.mode != config.secondaryMode && config.mode == 0 && System.currentTimeMillis() % 2L == 1L)) {
                        resId = R.id.adContainer;
                    } else {
                        resId = R.id.adViewLarge;
                    }

                    this.adView = (ViewHandle) this.activity.findViewById(resId);
                    // Falls back to adContainer when the chosen view is not in the activity's
                    // layout.
                    if (this.adView == null) {
                        this.adView = (ViewHandle) this.activity.findViewById(R.id.adContainer);
                    }
                }

                placement = unitData[0].toLowerCase();

                // The prefix checks run in this order, so if one key is a prefix of another
                // placement name, the earlier branch wins.
                if (placement.startsWith(this.adConfig.secondaryKey.toLowerCase())) {
                    slot = new AppLovinAdManager(this.activity, unitData, this, this.adConfig, source);
                } else if (placement.startsWith(this.adConfig.tertiaryKey.toLowerCase())) {
                    // no loader; the slot stays null and is handled below
                } else if (placement.startsWith(this.adConfig.primaryKey.toLowerCase())) {
                    slot = new ads.ui.AdManager(this.activity, unitData, this, this.adConfig, source);
                } else if (placement.startsWith(this.adConfig.quaternaryKey.toLowerCase())) {
                    slot = createAdLoader(StringDecoder.getInstance().decodeString(""), unitData, source);
                } else if (placement.startsWith(this.adConfig.labelText.toLowerCase())) {
                    slot = createAdLoader(StringDecoder.getInstance().decodeString(""), unitData, source);
                } else if (placement.startsWith(this.adConfig.footerText.toLowerCase())) {
                    slot = new AppLovinAdManager(this.activity, unitData, this, this.adConfig, source);
                } else if (placement.startsWith(this.adConfig.hintText.toLowerCase())) {
                    // no loader; the slot stays null and is handled below
                } else {
                    // An unrecognised prefix is recorded as tried for this source and selection
                    // moves on to the next entry; the recursion ends once index reaches
                    // units.length.
                    String uniqueId = this.markRequested(source, unitData[0], type, StringDecoder.getInstance().decodeInts(new int[]{}));
                    AppUtils.logError(source, TAG, StringDecoder.getInstance().decodeBytes(new byte[]{}) + unitData[0] + StringDecoder.getInstance()
                            .decodeInts(new int[]{}) + uniqueId);
                    return this.selectAdSlot(units, index + 1, source, type);
                }

                // A recognised key that gives no loader, including a failed reflective load, is
                // skipped the same way as an unknown prefix.
                if (slot == null) {
                    String uniqueId = this.markRequested(source, unitData[0], type, StringDecoder.getInstance().decodeInts(new int[]{}));
                    AppUtils.logError(source, TAG, StringDecoder.getInstance().decodeBytes(new byte[]{}) + unitData[0] + StringDecoder.getInstance()
                            .decodeInts(new int[]{}) + uniqueId);
                    return this.selectAdSlot(units, index + 1, source, type);
                }
            }
        }

        return slot;
    }

    /**
     * Builds a loader by class name, so the named class must declare a constructor taking
     * (BaseAdActivity, String[], AdManager, StringConstants, int).
     */
    public final AdBannerBase createAdLoader(String className, String[] unitData, int source) {
        String logMsg = StringDecoder.getInstance().decodeBytes(new byte[]{}) + className + StringDecoder.getInstance().decodeInts(new int[]{}) + Arrays.toString(unitData);
        AppUtils.logError(source, TAG, logMsg);

        try {
            AdBannerBase slot = (AdBannerBase)Class.forName(className).getDeclaredConstructor(BaseAdActivity.class, String[].class, AdManager.class, StringConstants.class, Integer.TYPE).newInstance(this.activity, unitData, this, this.adConfig, source);
            AppUtils.logError(source, slot.tag, StringDecoder.getInstance().decodeInts(new int[]{}) + slot);
            return slot;
        } catch (Exception ex) {
            (new StatsReporter()).log(271, StringDecoder.getInstance().decodeBytes(new byte[]{}) + className);
            ex.printStackTrace();
            AppUtils.logError(source, TAG, StringDecoder.getInstance().decodeString("") + className);
            return null;
        }
    }

    /**
     * Wraps the given ad view in a new ViewHandle and hands it to the activity; returns the
     * activity's answer, or false when adContainer is null.
     */
    public final boolean attachBanner(ViewGroup adContainer) {
        RelativeLayout.LayoutParams outer = new RelativeLayout.LayoutParams(-1, -2);
        // Full width, wrapped height, and rule 14 (RelativeLayout.CENTER_HORIZONTAL) centres the
        // ad inside the wrapper.
        outer.addRule(14);
        ViewGroup.LayoutParams inner = new ViewGroup.LayoutParams(-1, -2);
        ViewHandle adView = new ViewHandle(this.activity);

        boolean adShown = false;
        if (adContainer != null) {
            // A view can have only one parent, so it is detached first; removeAllViews also
            // removes any siblings it had in that parent.
            if (adContainer.getParent() != null) {
                ((ViewGroup)adContainer.getParent()).removeAllViews();
            }

            adView.addView(adContainer, outer);
            adView.setLayoutParams(inner);
            adView.setAdvertiser(this.adSlots[4], BannerType.MEDIUM_RECTANGLE);
            // The wrapper is tied to the medium-rectangle loader in adSlots[4] before the activity
            // decides whether to take it.
            adShown = this.activity.shouldInterceptAd(adView);
        }

        return adShown;
    }

    /**
     * Central callback for load results: errorCount 2 is a failure, any other value a success, and
     * 1 differs from other values only in its log text.
     */
    public final void handleAdError(int errorCount, int source, BannerType type, AdBannerBase slot, String errorMessage) {
        String logTag;
        if (slot == null) {
            logTag = TAG;
        } else {
            logTag = slot.tag;
        }

        StringDecoder decoder = StringDecoder.getInstance();
        String errorFormat;
        if (errorCount == 1) {
            errorFormat = decoder.decodeBytes(new byte[]{});
        } else {
            errorFormat = decoder.decodeBytes(new byte[]{});
        }

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.getInstance().decodeInts(new int[]{}));
        StringBuilder header = builder.append(nh1.n(StringDecoder.getInstance(), new int[]{}, builder, errorFormat)
                .decodeInts(new int[]{}));
        SessionManager session = SessionManager.getInstance();
        AppUtils.logError(source, logTag, header.append(session.canShow(false)).toString()
                + (StringDecoder.getInstance().decodeBytes(new byte[]{}) + (slot == null
                ? StringDecoder.getInstance().decodeString("")
                : slot.placement + StringDecoder.getInstance().decodeBytes(new byte[]{}) + type
                + StringDecoder.getInstance().decodeInts(new int[]{}) + slot.format
                + StringDecoder.getInstance().decodeBytes(new byte[]{}) + slot.region
                + StringDecoder.getInstance().decodeString("") + errorMessage)));
        boolean canShow = SessionManager.getInstance().canShow(false);
        // While canShow(false) returns true, any reported loader is hidden with code 999 and no
        // other state changes.
        if (canShow) {
            if (slot != null) {
                slot.hideAllBanners(999, source);
            }
        } else {
            // isValidSlot becomes true only when this (source, placement) differs from the last
            // one recorded for in-app, interstitial or medium-rectangle; the back-press kind never
            // sets it.
            boolean isValidSlot = false;
            if (type == BannerType.IN_APP_BANNER && (((Integer) this.lastInAppPair.first).intValue() != source || !((String)this.lastInAppPair.second).equals(slot.placement))) {
                this.lastInAppPair = new Pair(source, slot.placement);
                isValidSlot = true;
            }

            if (type == BannerType.INTERSTITAL_BANNER && (((Integer) this.lastInterstitialPair.first).intValue() != source || !((String)this.lastInterstitialPair.second).equals(slot.placement))) {
                this.lastInterstitialPair = new Pair(source, slot.placement);
                isValidSlot = true;
            }

            if (type == BannerType.MEDIUM_RECTANGLE && (((Integer) this.lastRectanglePair.first).intValue() != source || !((String)this.lastRectanglePair.second).equals(slot.placement))) {
                this.lastRectanglePair = new Pair(source, slot.placement);
                isValidSlot = true;
            }


            // Failure path: reports the failure, marks the placement tried and frees the slot.
            if (errorCount == 2) {
                (new StatsReporter()).reportAsync(1, 0, 0, slot.placement, type);
                String uniqueId = slot.placement;
                // A placement already listed for this source was handled before, so repeated
                // failures for it stop here.
                if (this.markRequested(source, uniqueId, type, null) == null) {
                    return;
                }

                slot.logBannerState(type, 8, source);
                this.adSlots[type.code] = null;
                // Keeps the first error message per placement for this source, and only for a new
                // (source, placement) pair with a message other than the default key.
                if (isValidSlot && errorMessage != null && !errorMessage.equals(StringConstants.defaultKey)) {
                    if (this.pendingValues.containsKey(source)) {
                        HashMap banners = (HashMap)this.pendingValues.get(source);
                        if (!banners.containsKey(uniqueId)) {
                            banners.put(uniqueId, errorMessage);
                        }

                        this.pendingValues.put(source, banners);
                    } else {
                        HashMap newBanners = new HashMap();
                        newBanners.put(uniqueId, errorMessage);
                        this.pendingValues.put(source, newBanners);
                    }
                }

                // Posts a ShowBannerTask one second later; when no container view has been found
                // yet, nothing is posted.
                if (this.adView != null) {
                    this.adView.postDelayed(new ShowBannerTask(this, type, source, isValidSlot, slot, 0), 1000L);
                }
            } else {
                // Success path: clearing the history means the next request for this source starts
                // again from the first placement.
                this.requestCache.delete(source);
                AdBannerBase currentSlot = this.adSlots[type.code];
                if (currentSlot != null) {
                    // When the stored loader already serves the same placement it is kept and the
                    // reported one is not stored.
                    if (!currentSlot.placement.equals(slot.placement)) {
                        // the current slot may also be referenced by other types
                        int sameTypeCount = 0;
                        // Counts how many entries hold the stored loader, itself included, so a
                        // count above 1 means it is shared between kinds.
                        for(int i = 0; i < this.adSlots.length; ++i) {
                            if (this.adSlots[i] == this.adSlots[type.code]) {
                                ++sameTypeCount;
                            }
                        }

                        // A shared loader is kept and the reported one only logged with state 9;
                        // an unshared one is hidden with code 1 and replaced.
                        if (sameTypeCount > 1) {
                            slot.logBannerState(type, 9, source);
                        } else {
                            this.adSlots[type.code].hideAllBanners(1, source);
                            this.adSlots[type.code] = slot;
                        }
                    }
                } else {
                    this.adSlots[type.code] = slot;
                }

                (new StatsReporter()).reportAsync(1, 1, type != BannerType.IN_APP_BANNER && type != BannerType.MEDIUM_RECTANGLE ? 0 : 1, slot.placement, type);
                // On a new (source, placement) success the collected failure messages for this
                // source are walked and then dropped.
                if (isValidSlot) {
                    type.toString();
                    if (this.pendingValues.containsKey(source)) {
                        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.pendingValues.get(source)).entrySet()) {
                            StringDecoder.getInstance().decodeInts(new int[]{});
                            String key = (String)entry.getKey();
                            StringDecoder.getInstance().decodeBytes(new byte[]{});
                            if (entry.getValue() == null) {
                                StringDecoder.getInstance().decodeBytes(new byte[]{});
                                continue;
                            }
                            String value = (String)entry.getValue();
                        }

                        this.pendingValues.remove(Integer.valueOf(source));
                    }

                    StringDecoder.getInstance().decodeInts(new int[]{});
                    StringDecoder.getInstance().decodeBytes(new byte[]{});
                    StringDecoder.getInstance().decodeString("");
                }
            }

        }
    }

    /**
     * Returns (ready, hasSlot); (false, false) when canShow(false) returns true, no back-press
     * loader exists, or a ready ad is already flagged.
     */
    public final Pair checkBackPressAd() {
        AppUtils.logError(0, TAG, StringDecoder.getInstance().decodeInts(new int[]{}));
        if (SessionManager.getInstance().canShow(false)) {
            return new Pair(Boolean.FALSE, Boolean.FALSE);
        }
        AdBannerBase slot = this.adSlots[3];
        if (slot != null) {
            if (slot.reloadPending) {
                return new Pair(Boolean.FALSE, Boolean.FALSE);
            }
            String slotTag = slot.tag;
            StringBuilder builder = new StringBuilder();
            d_2.y("", builder);
            String unitName = slot.placement;
            StringBuilder header = builder.append(unitName)
                    .append(StringDecoder.getInstance().decodeBytes(new byte[]{}));
            String region = slot.region;
            AppUtils.logError(0, slotTag, header.append(region).toString());
            boolean loaded = this.adSlots[3].isAdLoaded(true);
            // Remembers readiness so showBackPressInterstitial logs state 12, and so further
            // checks return (false, false) while the flag stays set.
            slot.reloadPending = loaded;
            String logMsg = StringDecoder.getInstance().decodeString("")
                    + unitName + StringDecoder.getInstance().decodeBytes(new byte[]{}) + region
                    + StringDecoder.getInstance().decodeBytes(new byte[]{}) + loaded;
            AppUtils.logError(0, slot.tag, logMsg);
            if (loaded) {
                try {
                    new StatsReporter().reportAsync(0, 0, 1, slot.placement, BannerType.BACK_PRESS_INTERSTITAL);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return new Pair(loaded, Boolean.TRUE);
        }
        return new Pair(Boolean.FALSE, Boolean.FALSE);
    }

    /**
     * Returns (ready, hasSlot) for adSlots[1], or (false, false) when canShow(false) returns true
     * or no interstitial loader exists.
     */
    public final Pair checkInterstitialAd() {
        AppUtils.logError(0, TAG, StringDecoder.getInstance().decodeBytes(new byte[]{}));
        if (SessionManager.getInstance().canShow(false)) {
            AppUtils.logError(0, TAG, StringDecoder.getInstance().decodeString(""));
            return new Pair(Boolean.FALSE, Boolean.FALSE);
        }
        AdBannerBase slot = this.adSlots[1];
        if (slot != null) {
            String slotTag = slot.tag;
            StringBuilder builder = new StringBuilder();
            d_2.y("", builder);
            String unitName = slot.placement;
            StringBuilder header = builder.append(unitName)
                    .append(StringDecoder.getInstance().decodeBytes(new byte[]{}));
            String region = slot.region;
            AppUtils.logError(0, slotTag, header.append(region).toString());
            boolean loaded = slot.isAdLoaded(false);
            StringBuilder resultBuilder = new StringBuilder();
            String logMsg = resultBuilder.append(nh1.n(nh1.n(StringDecoder.getInstance(),
                    new int[]{}, resultBuilder, unitName), new int[]{}, resultBuilder, region)
                    .decodeInts(new int[]{})).append(loaded).toString();
            AppUtils.logError(0, slot.tag, logMsg);
            // Stores readiness in destroyed, which showInterstitial reads for its state log and
            // then resets after showing.
            this.adSlots[1].destroyed = loaded;
            if (loaded) {
                try {
                    new StatsReporter().reportAsync(0, 0, 1, slot.placement, BannerType.INTERSTITAL_BANNER);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return new Pair(loaded, Boolean.TRUE);
        }
        AppUtils.logError(0, TAG, StringDecoder.getInstance().decodeBytes(new byte[]{}));
        return new Pair(Boolean.FALSE, Boolean.FALSE);
    }

    /**
     * Same selection pattern as showInterstitial over inAppBannerUnits; a found loader is started
     * with onAdSizeChanged and the method returns true even if that throws.
     */
    public final boolean showInAppBanner(int source) {
        String cachedPlacement = (String) this.requestCache.get(source);
        StringBuilder builder = new StringBuilder();
        d_2.y("", builder);
        String logMsg = builder.append(unitsToString(this.inAppBannerUnits))
                .append(StringDecoder.getInstance().decodeBytes(new byte[]{})).append(cachedPlacement)
                .append(StringDecoder.getInstance().decodeString(""))
                .append(SessionManager.getInstance().canShow(false)).toString();
        AppUtils.logError(source, TAG, logMsg);
        // The history is read before this check so it can be logged even when nothing is shown.
        if (this.inAppBannerUnits != null && !SessionManager.getInstance().canShow(false)) {
            AdBannerBase slot = null;
            if (cachedPlacement != null) {
                for(int index = 0; index < this.inAppBannerUnits.length; ++index) {
                    logMsg = StringDecoder.getInstance().decodeBytes(new byte[]{}) + index + StringDecoder.getInstance()
                            .decodeInts(new int[]{}) + Arrays.toString(this.inAppBannerUnits[index]) + StringDecoder.getInstance()
                            .decodeInts(new int[]{}) + cachedPlacement;
                    AppUtils.logError(source, TAG, logMsg);
                    String placement = this.inAppBannerUnits[index][0];
                    if (!cachedPlacement.contains(placement)) {
                        slot = this.selectAdSlot(this.inAppBannerUnits, index, source, BannerType.IN_APP_BANNER);
                        break;
                    }
                }
            } else {
                slot = this.selectAdSlot(this.inAppBannerUnits, 0, source, BannerType.IN_APP_BANNER);
            }

            // All in-app placements were tried for this source, so its history is cleared and
            // false returned.
            if (slot == null) {
                this.requestCache.delete(source);
                return false;
            } else {
                try {
                    slot.onAdSizeChanged(source);
                } catch (Exception ex) {
                    this.handleAdError(2, source, BannerType.IN_APP_BANNER, slot, StringDecoder.getInstance()
                            .decodeBytes(new byte[]{}) + ex.getMessage() + StringDecoder.getInstance()
                            .decodeString("") + ex.getClass().getSimpleName());
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Unlike the other show methods, this one does not consult SessionManager before selecting a
     * loader.
     */
    public final boolean showMediumRectangle(int source) {
        // Null means parseUnits got a missing or too-short config for medium rectangles.
        if (this.mediumRectangleUnits == null) {
            return false;
        } else {
            String cachedPlacement = (String) this.requestCache.get(source);
            AdBannerBase slot = null;
            if (cachedPlacement != null) {
                for(int index = 0; index < this.mediumRectangleUnits.length; ++index) {
                    String placement = this.mediumRectangleUnits[index][0];
                    if (!cachedPlacement.contains(placement)) {
                        slot = this.selectAdSlot(this.mediumRectangleUnits, index, source, BannerType.MEDIUM_RECTANGLE);
                        break;
                    }
                }
            } else {
                slot = this.selectAdSlot(this.mediumRectangleUnits, 0, source, BannerType.MEDIUM_RECTANGLE);
            }

            if (slot == null) {
                this.requestCache.delete(source);
                return false;
            } else {
                try {
                    // Failures while starting the loader are handled as a placement failure
                    // through handleAdError, and true is still returned.
                    slot.onAdHeightChanged(source);
                } catch (Exception ex) {
                    this.handleAdError(2, source, BannerType.MEDIUM_RECTANGLE, slot, StringDecoder.getInstance()
                            .decodeBytes(new byte[]{}) + ex.getMessage() + StringDecoder.getInstance()
                            .decodeString("") + ex.getClass().getSimpleName());
                }

                return true;
            }
        }
    }
}
