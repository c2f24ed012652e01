/*
 * Lets the user pick and order menu chips, stored as a string of digits in which each digit
 * indexes a table of string resource ids. populateChips splits that table in two. Digits present
 * in the code go, in order, into a RecyclerView backed by ChipAdapter, and the remaining entries
 * appear as tappable chips in a ChipGroup. Tapping one of those chips moves it to the end of the
 * list. Saving writes the adapter's code to AppSettings, with hiddenSuffix appended when canSave
 * is false. Leaving without saving asks for confirmation if that code differs from the stored one.
 */
package ui.screens;


import com.player.app.R;
import app.media.CallbackAdapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.content.AppUtils;

import app.settings.AppSettings;

import app.trace.LogWriter;

import app.util.CommonUtils;

import app.overlay.OverlayDialog;

import app.feed.ads.DispatchTask;

import app.inputcontent.ActionHandler;

import app.norbevex.ChipAdapter;
import app.norbevex.ReorderCallback;

import app.media3.BaseAdActivity;

import app.settings2.PrefsStore;

import app.ui.layout.linear.PlainLinearLayoutManager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import config.AppConfig;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

public class TagPickerActivity extends BaseAdActivity implements View.OnClickListener {

    /**
     * Table value meaning "no chip for this digit"; such entries are neither listed nor offered as
     * chips.
     */
    public static final int NO_CHIP = 0;

    /**
     * False marks a code that must be stored with hiddenSuffix appended; populateChips sets it,
     * and saving and back press read it.
     */
    public boolean canSave = true;
    public ChipGroup chipGroup;
    /**
     * Number of digits in the loaded code, plus one for each chip tapped in afterwards.
     */
    public int chipCount;


    public ChipAdapter chipAdapter;
    public RecyclerView recyclerView;
    /**
     * Set after a save, so the next back press leaves without comparing codes or showing a dialog.
     */
    public boolean resultSaved = false;
    public final String logTag = NativeStrings.getInstance().decode("");

    /**
     * Must run after a layout containing chip_selection and rem_menu_add_chips is set, and again
     * after every layout swap, because it looks up and rebinds those views.
     */
    public final void populateChips(String chipIDs) {

        View v = findViewById(R.id.add_pack_normal_ad);
        if (v != null) {
            v.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        }

        //**** chipSet *********
        final Integer[] menuIDs = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                new Integer[]{}
                :
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                        new Integer[]{}
                        :
                        new Integer[]{}
                ;

        // A trailing hiddenSuffix means the code cannot be saved as is; every occurrence of the
        // suffix becomes the digit 5, so "13" plus the suffix is read as "135".
        if (chipIDs.endsWith(AppConfig.get().hiddenSuffix)) {
            canSave = false;
            chipIDs = chipIDs.replace(AppConfig.get().hiddenSuffix, String.valueOf(5));
        }


        recyclerView = (RecyclerView) findViewById(R.id.chip_selection);
        recyclerView.setLayoutManager(new PlainLinearLayoutManager());
        chipGroup = (ChipGroup) findViewById(R.id.rem_menu_add_chips);

        ArrayList<Integer> idsChecked = new ArrayList<>(chipIDs.length());
        for (int i = 0; i < chipIDs.length(); i++) {
            // Subtracting 48, the character code of '0', turns a digit character into its table
            // index; '3' becomes 3.
            int n = chipIDs.charAt(i) - 48;

            // Digit 5 is kept only if the stored token splits into at least 3 integers and the
            // first is non-negative. Otherwise the digit is dropped from the list and canSave
            // turns false. When the check passes, canSave turns true again, even if a suffix had
            // cleared it.
            if (n == 5) {
                String[] input1 = AppUtils.splitByDelimiter(PrefsStore.getInstance().token, AppConfig.get().separator);
                int[] ids1 = parseIntArray(input1);
                if (ids1 == null || ids1.length == 0 || ids1[0] < 0 || ids1.length < 3) {
                    canSave = false;
                    continue;
                } else {
                    canSave = true;
                }
            }
            if (menuIDs[n] != NO_CHIP) {
                idsChecked.add(menuIDs[n]);
            }

        }

        // Counts every digit, including a digit 5 that was dropped above.
        chipCount = chipIDs.length();

        // Each table entry whose index does not occur in the code becomes a chip. Its resource id
        // doubles as the view id that onClick switches on.
        for (int i = 0; i < menuIDs.length; i++) {
            if (!chipIDs.contains(String.valueOf(i)) && (menuIDs[i] != NO_CHIP)) {
                Chip chip = new Chip(this);
                ChipDrawable c = ChipDrawable.createFromAttributes(this, null, 0, 2131952683);
                chip.setChipDrawable(c);
                chip.setText(getStringRes(menuIDs[i]));
                chip.setId(menuIDs[i]);
                chip.setOnClickListener(TagPickerActivity.this);
                chipGroup.addView(chip);
            }
        }


        chipAdapter = new ChipAdapter(this, idsChecked);
        // Attaches ReorderCallback through an ItemTouchHelper, which handles drag and swipe
        // gestures on the list rows.
        ItemTouchHelper.Callback callback = new ReorderCallback(this, chipAdapter, 0);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(chipAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_pick_tag, "");

        // Starts from the code kept in AppSettings.segments.
        populateChips(AppSettings.getInstance().segments);


    }

    @Override
    public final int getThemeStyle() {
        return R.style.AppTheme_OverlayActivity;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public final String getScreenTitle() {
        return getStringRes(R.string.label_pref_segment);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        LogWriter.write(logTag, (NativeStrings.getInstance().decode(new byte[]{})));

        // Stores the code both under keyRegion and in the in-memory segments field, which
        // onBackPressed compares against.
        if (item.getItemId() == R.id.menu_tag_return_result) {

            String s = chipAdapter.buildCode();
            if (!canSave) {
                // Re-appending the suffix keeps the unsavable state for the next load, where
                // populateChips strips it again.
                s = new StringBuilder(s).append(AppConfig.get().hiddenSuffix).toString();
            }
            AppSettings.getInstance().setString(AppSettings.getInstance().keyRegion, s);

            AppSettings.getInstance().segments = s;


            setResult(Activity.RESULT_OK);
            resultSaved = true;

            CommonUtils.showToast(this, 0, getStringRes(R.string.label_pref_segment_saved));

            return true;
        }
        return false;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        String s1 = NativeStrings.getInstance().decode(new int[]{});
        LogWriter.write(logTag, (s1));
        // The current order is read from the adapter before the layout is replaced, so the chosen
        // chips and their order survive; this rebuilt code carries no suffix.
        String s = chipAdapter.buildCode();
        setContentView(AppUtils.inflateAssetLayout(this, newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? "" : ""));
        setupToolbar();
        populateChips(s);
        // Posting to the decor view runs the task on a later pass of the UI thread, after the new
        // views are attached.
        getWindow().getDecorView().post(new DispatchTask(this, 11));
    }

    /** Shows the chosen chips again once the new layout is in place. */
    public final void refreshList() {
        chipAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        String s = NativeStrings.getInstance().decode("");
        LogWriter.write(logTag, (s));
        // Only chips built from the table are handled here, since their ids are these string
        // resource ids; any other view is ignored.
        switch (v.getId()) {
            case R.string.menu_dates:
            case R.string.menu_mail:
            case R.string.menu_thoughts:
            case R.string.menu_coins:
            case R.string.menu_prices:
            case R.string.menu_info:
            case R.string.menu_gen:
            case R.string.menu_dev:
            case R.string.menu_places:
            case R.string.menu_load:

                chipCount++;

                ChipAdapter adapter = chipAdapter;
                LogWriter.write(adapter.host.logTag, NativeStrings.getInstance().decode(new byte[]{}));
                ArrayList<Integer> items = adapter.chipIds;
                // Appends to the adapter's own list and reports a single insert at the last index,
                // so only that row animates in; the tapped chip is then removed from the group.
                items.add(v.getId());
                adapter.notifyItemInserted(items.size() - 1);
                chipGroup.removeView(v);


                s = NativeStrings.getInstance().decode(new byte[]{});
                LogWriter.write(logTag, (s));
                break;

        }

    }

    @Override
    public final void onBackPressed() {
        final String s = NativeStrings.getInstance().decode(new int[]{});
        LogWriter.write(logTag, s);


        // When the base class consumes the press, nothing below runs.
        if (handleBackPress(false)) {
            return;
        }

        if (resultSaved) {
            super.onBackPressed();
            return;
        }

        String tag = NativeStrings.getInstance().decode(new int[]{});
        LogWriter.write(logTag, (tag));
        final String s1 = chipAdapter.buildCode();
        // Built the same way as on save, so an unchanged selection matches the stored segments
        // exactly and the screen closes with RESULT_CANCELED.
        String existingCode = canSave ? s1 : new StringBuilder(s1).append(AppConfig.get().hiddenSuffix).toString();
        if (existingCode.equals(AppSettings.getInstance().segments)) {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
            return;
        }

        //show dialog
        OverlayDialog request = new OverlayDialog(this);
        // Otherwise a dialog offers discard or close. The discard handler receives the pending
        // code, and both handlers are built with the value 22.
        request.setTitle(getStringRes(R.string.msg_dialog_not_set_tag));
        request.setRightButton(getStringRes(R.string.label_discard), new CallbackAdapter(22, this, existingCode));
        request.setLeftButton(getStringRes(R.string.label_close), new ActionHandler(this, 22));
        setCurrentRequest(request);
    }
}
