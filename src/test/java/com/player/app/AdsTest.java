package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import app.task.DispatchTask;
import app.text.ConsentHandler;
import app.text.ConsentState;
import com.google.android.ump.ConsentInformation;
import ads.AdManager;
import ads.BannerType;
import app.backup.ui.BackupActivity;
import app.constants.StringConstants;
import app.media3.AdLoadTask;
import app.playlist.PlaylistConfig;
import java.util.concurrent.TimeUnit;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.util.AlarmScheduler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Ads with consent: consent is asked for when required; a banner request ends in the ad network's failure callback, and the screen carries on without an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void bannerRequestFailsAndTheScreenCarriesOnWithoutAds() throws Exception {
        AppHost.prepare();
        // The start has run (StartupTask), as when the screen is opened from the main screen.
        NetworkApplication.instance.initialize(AlarmScheduler.createBackend());
        // Offline, so that the backup screen (a screen with ads) opens without the cloud client.
        AppHost.goOffline();
        BackupActivity screen = Robolectric.buildActivity(BackupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackupActivity.class)).setup().get();

        // The ad configuration as the app keeps it: one in-app banner unit of the primary network.
        PlaylistConfig.instance = null;
        PlaylistConfig config = PlaylistConfig.getInstance();
        String placement = new StringConstants().primaryKey.toLowerCase() + "1";
        String unit = String.join(AdManager.FIELD_SEPARATOR, placement, "app-id-0001", "banner-unit-0001", "inter-unit-0001");
        config.prefs.edit().putString(config.inAppUnitsKey, unit).commit();
        PlaylistConfig.instance = null;

        // The screen's ad loader, as its delayed ad check runs it, asks for the in-app banner.
        ads.ui.AdManager.delayRequests = false;
        screen.adManager = null;
        new AdLoadTask(screen, true, false, false, false, 1).run();
        AdManager manager = screen.adManager;
        assertEquals(placement, manager.inAppBannerUnits[0][0]);
        assertTrue(AppHost.waitFor(() -> !ads.ui.AdManager.delayRequests, 20000));

        // The request (once the ad SDK's start is done) is answered with the network's failure callback.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(1, manager.requestCache.size());
        assertEquals(placement, manager.requestCache.valueAt(0));
        assertNull(manager.adSlots[BannerType.IN_APP_BANNER.code]);
        // Asked again for that place, the manager has no other unit to try: no ad, and the screen runs on.
        assertFalse(manager.showInAppBanner(manager.requestCache.keyAt(0)));
        assertEquals(0, manager.requestCache.size());
        assertFalse(screen.isFinishing());
    }

    /**
     * The consent information has arrived: the app goes on (the success listener runs on the handler's
     * thread) and asks for consent unless the privacy options are known to be not required.
     */
    @Test
    public void consentIsAskedForUnlessNotRequired() {
        int[] asked = {0};
        int[] proceeded = {0};
        ConsentHandler consent = new ConsentHandler(new Handler(Looper.getMainLooper()), () -> asked[0]++);
        ConsentInformation.OnConsentInfoUpdateSuccessListener goOn = () -> proceeded[0]++;
        ConsentState state = new ConsentState();

        state.status = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        new DispatchTask(consent, goOn, state, 13, 0).run();
        ShadowLooper.idleMainLooper();
        assertEquals(1, asked[0]);
        assertEquals(1, proceeded[0]);

        state.status = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        new DispatchTask(consent, goOn, state, 13, 0).run();
        ShadowLooper.idleMainLooper();
        assertEquals(1, asked[0]);
        assertEquals(2, proceeded[0]);
    }
}
