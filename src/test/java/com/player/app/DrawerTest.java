/*
 * Robolectric tests that start the app from the launcher into its main screen and check what its
 * drawer and tabs do. One test opens the drawer through the toolbar's button, finds entries by
 * their shown text and checks which screen each tap starts. The other returns a result from the
 * tag picker and checks that a chosen tab reaches only the rebuilt pager adapter. openDrawer and
 * row are the helpers both rely on.
 */
package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import app.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import ui.screens.WebViewActivity;

/**
 * The drawer of the main screen: its sections' entries are rows under the section's title, and a
 * tap opens the entry's screen (Settings > Equalizer the equalizer, App description > Help the
 * help page in the web page screen). An entry the code hides has no row.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Test
    public void sectionEntriesOpenTheirScreens() throws Exception {
        // prepare must run before launch, so the splash and main screens find the permissions, the
        // storage and the bound music service it sets up.
        AppHost.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.launch()).setup().get();
        ShadowActivity started = Shadows.shadowOf(main);
        // Clearing here makes the next getNextStartedActivity return the activity the tap starts,
        // not one started while the screens were set up.
        started.clearNextStartedActivities();

        openDrawer(main);
        View nav = main.findViewById(R.id.nav_view);
        TextView settings = row(nav, main.getLocalizedString(R.string.settings));
        TextView equalizer = row(nav, main.getLocalizedString(R.string.setting_6));
        assertNotNull("no Settings section title", settings);
        assertFalse("a section title takes no tap", settings.hasOnClickListeners());
        // row returns null when no text view under the drawer shows this text, which is how a
        // hidden entry is told apart.
        assertNull("a hidden entry has a row", row(nav, main.getLocalizedString(R.string.setting_14)));
        assertNotNull("no Equalizer row", equalizer);
        equalizer.performClick();
        assertEquals(app.player.ui2.EqualizerActivity.class.getName(),
                started.getNextStartedActivity().getComponent().getClassName());
        // The tap also closes the drawer, so it is opened again before Help is looked for.
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));

        openDrawer(main);
        TextView help = row(nav, main.getLocalizedString(R.string.help));
        assertNotNull("no Help row", help);
        help.performClick();
        Intent page = started.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the presence of the address is checked, not its value.
        assertNotNull("the help page has no address", page.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    /**
     * Back from the tag picker (the drawer's entry), the main screen makes its pages anew: a tab
     * chosen then is followed by the new pages alone, not by the ones they replaced.
     */
    @Test
    public void backFromTheTagPickerOnlyTheNewPagesFollowTheTabs() throws Exception {
        AppHost.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.launch()).setup().get();
        // One second of main-looper time lets the screen's posted setup work run before the menu
        // item is chosen.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.setting_3));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(main).getNextStartedActivityForResult();
        app.content.PagerAdapterImpl old = main.tabs;
        // The old adapter's position is kept so that the end of the test can show a later tab
        // choice left it unchanged.
        int oldPosition = old.currentPosition;
        // Delivering RESULT_OK for the picker's intent is what makes the main screen build a new
        // tabs adapter.
        Shadows.shadowOf(main).receiveResult(picker.intent, android.app.Activity.RESULT_OK, null);
        assertNotSame(old, main.tabs);
        // The tab to pick is the position of the type-7 page in the new adapter.
        int songs = main.tabs.getPositionOfType(7);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(songs).select();
        ShadowLooper.idleMainLooper();
        assertEquals(songs, main.tabs.currentPosition);
        assertEquals(oldPosition, old.currentPosition);
    }

    /** The toolbar's drawer button, as the user taps it. */
    private static void openDrawer(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The drawer button is the ImageButton whose drawable is the very object the toolbar
            // returns as its navigation icon; each match is clicked.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        // Idling lets the click's drawer opening finish before the open state is asserted.
        ShadowLooper.idleMainLooper();
        assertTrue("the drawer did not open", main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** The drawer's row that shows the text. */
    static TextView row(View view, String text) {
        // The search is depth-first in child order, so the first matching view wins; contentEquals
        // compares characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
