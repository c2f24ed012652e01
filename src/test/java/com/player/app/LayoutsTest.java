package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.audio.recognition.ui.screen.page.InfoListActivity;
import app.backup.ui.AllFilesAccessActivity;
import app.backup.ui.ThemeEditorActivity;
import app.cache.NamePair;
import app.cache.TorrentListAdapter;
import app.main.MainActivity;
import com.google.android.material.chip.Chip;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;
import ui.screens.TagPickerActivity;

/** Screens whose layouts the code names: each opens from where the app opens it and shows its views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** The main screen, and the screen that one of its drawer entries opens. */
    private static Intent fromDrawer(int entry) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.launch()).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(entry));
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the drawer entry opened no screen", opened);
        return opened;
    }

    /**
     * The info list, from the drawer's About, binds both its rows. Each row's details come from a page whose address is a
     * hidden string (DispatchTask.fetchPageMetadata), so the test gives the rows what that page would:
     * a title and an image.
     */
    @Test
    public void infoListBindsBothRows() throws Exception {
        AppHost.prepare();
        Intent opened = fromDrawer(R.id.about);
        assertEquals(InfoListActivity.class.getName(), opened.getComponent().getClassName());
        InfoListActivity screen = Robolectric.buildActivity(InfoListActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        assertEquals(2, list.getChildCount());
        TorrentListAdapter adapter = (TorrentListAdapter) list.getAdapter();
        for (int i = 0; i < 2; i++) {
            NamePair pair = (NamePair) adapter.items.get(i);
            pair.title = "Row " + i;
            pair.subtitle = "android.resource://" + screen.getPackageName() + "/" + R.drawable.cover_blur_source;
        }
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            NamePair pair = (NamePair) adapter.items.get(i);
            assertEquals("Row " + i, ((TextView) row.findViewById(R.id.item_title)).getText().toString());
            assertEquals(pair.value, ((TextView) row.findViewById(R.id.item_subtitle)).getText().toString());
            assertNotNull(((android.widget.ImageView) row.findViewById(R.id.icon)).getDrawable());
        }
    }

    /**
     * The tag picker, from the drawer, lists a tag the user picks, and a tap on the listed tag asks
     * to delete it. The picker's chip ids are hidden (empty arrays in TagPickerActivity.populateChips),
     * so no chip is offered; the test offers one as populateChips would and starts with no tag chosen.
     */
    @Test
    public void tagPickerShowsTheChosenChip() throws Exception {
        AppHost.prepare();
        Intent opened = fromDrawer(R.id.setting_3);
        app.settings.AppSettings.getInstance().segments = "";
        TagPickerActivity picker = Robolectric.buildActivity(TagPickerActivity.class, opened).setup().get();
        Chip chip = new Chip(picker);
        chip.setId(R.string.menu_dates);
        chip.setText(picker.getStringRes(R.string.menu_dates));
        chip.setOnClickListener(picker);
        picker.chipGroup.addView(chip);

        chip.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, picker.recyclerView.getChildCount());
        View row = picker.recyclerView.getChildAt(0);
        assertEquals(picker.getLocalizedString(R.string.menu_dates),
                ((TextView) row.findViewById(R.id.tag_text)).getText().toString());
        row.performClick();
        assertNotNull(picker.currentRequest);
        assertEquals(picker.getLocalizedString(R.string.delete_tag), picker.currentRequest.titleView.getText().toString());
    }

    /**
     * The theme editor's first colour button opens the colour panel with its tabs and sample rows.
     * The editor's onCreate stops at a hidden colour (Color.parseColor of a hidden string) right after
     * it wires that button; the panel's container, which onCreate finds after the stop, is given to it.
     */
    @Test
    public void colourPanelOpensWithItsItems() throws Exception {
        AppHost.prepare();
        Intent opened = fromDrawer(R.id.setting_4);
        org.robolectric.android.controller.ActivityController<ThemeEditorActivity> controller =
                Robolectric.buildActivity(ThemeEditorActivity.class, opened);
        try {
            controller.create();
        } catch (IllegalArgumentException hiddenColour) {
            // the stop
        }
        ThemeEditorActivity editor = controller.get();
        editor.panelContainer = editor.findViewById(R.id.panel_container);

        editor.findViewById(R.id.theme_option_button_1).performClick();
        assertEquals(View.VISIBLE, editor.panelContainer.getVisibility());
        assertEquals(1, editor.panelContainer.getChildCount());
        View panel = editor.panelContainer.getChildAt(0);
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) panel.findViewById(R.id.picker_tabs)).getTabCount());
        ViewGroup items = panel.findViewById(R.id.items_container);
        assertEquals(2, items.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(editor.getLocalizedString(2131886213),
                    ((TextView) items.getChildAt(i).findViewById(R.id.row_title)).getText().toString());
        }
        panel.findViewById(R.id.cancel_button).performClick();
        assertEquals(View.GONE, editor.panelContainer.getVisibility());
    }

    /** The all-files access screen, from the drawer: its button opens the system's all-files page for this app. */
    @Test
    public void allFilesButtonOpensTheSystemPage() throws Exception {
        AppHost.prepare();
        // The phone's built-in shared storage, the primary volume every device has.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        Intent opened = fromDrawer(R.id.dt_trio);
        AllFilesAccessActivity screen = Robolectric.buildActivity(AllFilesAccessActivity.class, opened).setup().get();
        screen.findViewById(R.id.allow_access_btn).performClick();
        Intent sent = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, sent.getAction());
        assertTrue(sent.getDataString().endsWith(screen.getPackageName()));
    }
}
