package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.graphics.Color;
import app.media3.ThemeSelectionListener;
import androidx.recyclerview.widget.i0_2;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.backup.ui.ThemeEditorActivity;
import app.media3.AppSettings;
import app.media3.ThemeColorSet;
import app.util.ResourceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The theme editor: the theme and colours chosen are what the app reads, also after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    @Test
    public void chosenThemeIsReadByTheAppAndKeptAfterRestart() {
        AppHost.prepare();
        AppSettings.instance = null; // a singleton left from a previous test's application
        // The editor's onCreate parses two of the app's hidden colour strings (Color.parseColor), which
        // the stand-in for the native string library cannot give; so the screen is attached as Android
        // attaches it, gets the theme field its onCreate sets, and its theme list runs as the screen wires it.
        ThemeEditorActivity editor = Robolectric.buildActivity(ThemeEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeEditorActivity.class)).get();
        editor.themeColors = NetworkApplication.instance.theme;

        // The user touches the theme list and picks the fourth theme.
        ThemeSelectionListener themes = new ThemeSelectionListener(editor);
        themes.onTouch(new View(editor), null);
        themes.onItemSelected(null, null, 3, 3);
        i0_2 picked = NetworkApplication.instance.theme;
        assertEquals(3, picked.themeId);
        assertEquals(ResourceUtils.createLayoutManager(3).b(), picked.b());
        assertEquals(picked, editor.themeColors);

        // After a restart the application builds its theme from the stored settings, as on start.
        AppSettings.instance = null;
        assertEquals(3, ResourceUtils.createLayoutManager(AppSettings.getInstance().counter).themeId);
    }

    /**
     * The colour panel's "agree" turns the theme into the user's own (id 8) with the new colours and
     * stores it; after a restart the application builds the same colours from the stored string.
     */
    @Test
    public void ownColoursAreKeptAfterRestart() {
        AppHost.prepare();
        AppSettings.instance = null; // a singleton left from a previous test's application
        i0_2 base = ResourceUtils.createLayoutManager(7);
        i0_2 own = new ThemeColorSet(base);
        int primary = Color.rgb(200, 40, 90), text = Color.rgb(10, 20, 30), background = Color.rgb(250, 240, 230);
        own.J(primary);
        own.K(text);
        own.H(background);
        // The light shade is a lighter variant of the primary colour, not near white.
        assertEquals(Color.rgb(240, 48, 108), own.s());
        NetworkApplication.instance.theme = own;
        own.E();

        AppSettings.instance = null;
        i0_2 restarted = ResourceUtils.createLayoutManager(AppSettings.getInstance().counter);
        assertEquals(8, restarted.themeId);
        assertEquals(primary, restarted.q());
        assertEquals(own.r(), restarted.r());
        assertEquals(own.s(), restarted.s());
        assertEquals(text, restarted.t());
        assertEquals(background, restarted.d());
        assertEquals(base.b(), restarted.b());
        assertEquals(base.u(), restarted.u());
        assertEquals(base.c(), restarted.c());
        assertEquals(base.o(), restarted.o());
        assertTrue(restarted.w() == i0_2.STYLE_LIGHT);
    }
}
