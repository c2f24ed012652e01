/*
 * Settings screen. In onCreate it binds labels and themed icons, then restores the language label,
 * the layout-direction box, the queue-mode radios, the page check boxes and the storage path rows
 * from several settings singletons. Clicks and checked-state changes then save values, open
 * dialogs or launch other activities. Those activities return through handleActivityResult, which
 * sets result codes for the caller. Every click and checked change adds bit 1 to changeFlags, and
 * leaving with the back key hands nonzero flags to SyncController. The static restartPending
 * carries a layout-direction change across recreate() into the next onCreate.
 */
package app.settings3;

import app.media3.BaseAdActivity;

import app.ui.OptionAdapter;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.content.AppUtils;

import screen.ScreenInfo;

import app.data.Database;

import app.settings.AppSettings;

import app.backup.ui.ThemeEditorActivity;
import app.backup.ui.AllFilesAccessActivity;

import app.prompt.ClickHandler;
import app.prompt.ModeSelectListener;
import app.prompt.SessionManager;

import app.overlay.OverlayDialog;

import app.inputcontent.ActionHandler;

import ui.screens.TagPickerActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import ads.banner.controller.RootAccessDialog;
import ads.banner.controller.ListenerAdapter;

import util.nativestrings.NativeStrings;

import app.resource.ResourceHelper;

import app.storage.StorageProvider;

import app.diskcache.TintedSwitch;

import app.player.ui2.ActionTask2;
import app.player.ui2.SyncController;

public class SettingsActivity extends BaseAdActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ScreenInfo {
	
	/**
	 * Log tag taken from the runtime class name, used by onBackPressed.
	 */
	public final String tag2 = getClass().getSimpleName();
	/**
	 * Language keys matched against the lowercased languageCode. Entry i pairs with
	 * languageNames[i], so both arrays must keep the same order and length, 14 entries each.
	 */
	public final String[] languageKeys = {NativeStrings.getInstance().decodeInts(new int[] {}),
			NativeStrings.getInstance().decodeString(""),
			NativeStrings.getInstance().decodeInts(new int[] {}),
			NativeStrings.getInstance().decodeString(""),
			NativeStrings.getInstance().decodeString(""),
			NativeStrings.getInstance().decodeString(""),
			NativeStrings.getInstance().decodeBytes(new byte[] {}),
			NativeStrings.getInstance().decodeBytes(new byte[] {}),
			NativeStrings.getInstance().decodeBytes(new byte[] {}),
			NativeStrings.getInstance().decodeString(""),
			NativeStrings.getInstance().decodeInts(new int[] {}),
			NativeStrings.getInstance().decodeInts(new int[] {}),
			NativeStrings.getInstance().decodeInts(new int[] {}),
			NativeStrings.getInstance().decodeBytes(new byte[] {})};
	
	/**
	 * Display names, filled in onCreate; null before it runs.
	 */
	public String[] languageNames;
	public TextView languageLabel;
	
	public TextView firstPathText, secondPathText;
	public View firstPathRow, secondPathRow;
	
	public TintedSwitch firstSwitch, secondSwitch;
	
	public CheckBox followSystemBox;
	
	/**
	 * Page check boxes; the array index is the digit written to the saved page string. onCreate
	 * replaces this array with the real views.
	 */
	public CheckBox[] checkBoxes = new CheckBox[3];
	
	/**
	 * Static so it survives recreate(): onCheckedChanged sets it just before recreating, and the
	 * next onCreate consumes and clears it.
	 */
	public static boolean restartPending = false;
	
	// change bits handed to the sync controller when leaving the screen
	public int changeFlags = 0;
	
	/**
	 * Only RESULT_OK results are handled: 17 from the theme editor, 6 and 7 from the path pickers,
	 * 21 from the tag picker. Any other code, including 23 from startPicker, and any cancelled
	 * result change nothing.
	 */
	@Override
	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (resultCode == Activity.RESULT_OK) {
			
			// theme changed from last activity
			if (requestCode == 17) {
				// Sets bits 1 and 2, so changeFlags becomes at least 3.
				changeFlags |= 1 | 2;
				
				// Runs ActionTask2 with argument 4 on the main thread 100 ms later, instead of
				// during result delivery.
				new Handler(Looper.getMainLooper()).postDelayed(new ActionTask2(this, 4), 100);
			} else if ((requestCode == 6 || requestCode == 7 || requestCode == 6) && !AppUtils.isScopedStorage()) {
				// user authorized access to a new path from the system
				String path = null;
				// Reached only without scoped storage. The path stays null when there is no
				// returned intent, no URI, or the provider cannot resolve the URI.
				if (data != null) {
					// user selected access to a path and granted access, save the result.
					if (data.getData() != null) {
						path = StorageProvider.getInstance().getPathFromUri(data.getData());
						if (path != null) {
							// persist access permissions.
							final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							// Keeps only the read and write grant bits from the returned flags,
							// the only ones takePersistableUriPermission accepts, so access to the
							// URI persists across restarts.
							this.getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
						}
					}
				}
				// A null path leaves both labels and the activity result unchanged.
				if (path != null) {
					
					// Code 6 came from the first path row and code 7 from the second; each row's
					// label shows the path chosen for it.
					if (requestCode == 6) {
						firstPathText.setText(path);
						StorageProvider.getInstance().onPathRemoved(path);
					} else {
						secondPathText.setText(path);
						StorageProvider.getInstance().onPathSelected(path);
					}
					
					// Result codes 1002, 1009 and 1010 are set for the activity that launched this
					// screen.
					setResult(1002);
				}
			} else if (requestCode == 21) {
				setResult(1009);
			}
		}
	}
	
	/**
	 * With scoped storage the code argument is ignored and AllFilesAccessActivity is launched
	 * under code 23. Otherwise the picker intent is launched under the caller's code, 6 or 7, so
	 * the result reaches the matching row.
	 */
	public final void startPicker(int code) {
		Intent intent;
		
		if (AppUtils.isScopedStorage()) {
			launchForResult(23, new Intent(this, AllFilesAccessActivity.class));
			intent = null;
		} else {
			intent = new Intent("");
		}
		
		if (intent != null) launchForResult(code, intent);
	}
	
	@Override
	public final void onBackPressed() {
		AppUtils.logLong(tag2, NativeStrings.getInstance().decodeString(""));
		// When handleBack reports that it consumed the key, the screen stays open and no sync is
		// scheduled.
		if (handleBack(false))
			return;
		
		AppUtils.logLong(tag2, NativeStrings.getInstance().decodeInts(new int[] {}));
		
		super.onBackPressed();
		
		// In this class bits are only added, so any nonzero value means at least one click,
		// checked change or theme result happened.
		if (changeFlags > 0)
			SyncController.INSTANCE.schedule(changeFlags);
	}
	
	@Override
	public final void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setLayout(2131558643, "");
		
		// The order must match languageKeys: the label at index i is shown for key i.
		languageNames = new String[] {getLocalizedString(2131886366), getLocalizedString(2131886384), getLocalizedString(2131886727), getLocalizedString(2131886395), getLocalizedString(2131886277), getLocalizedString(2131886186), getLocalizedString(2131886329),
				getLocalizedString(2131886638), getLocalizedString(2131886230), getLocalizedString(2131886751), getLocalizedString(2131886254), getLocalizedString(2131886628), getLocalizedString(2131886275), getLocalizedString(2131886321),};
		
		// Hidden under scoped storage, as are the path rows and switches further down.
		if (AppUtils.isScopedStorage())
			findViewById(2131362040).setVisibility(View.GONE);
		
		// One ClickHandler with mode 0 serves the back, update and reset icons; the clear-logs row
		// gets its own handler with mode 1.
		ClickHandler clickListener = new ClickHandler(this, 0);
		
		// header
		((TextView) findViewById(2131362744)).setText(getLocalizedString(2131886759));
		findViewById(2131362744).setContentDescription(getLocalizedString(2131886759));
		ImageView backIcon = findViewById(2131362888);
		backIcon.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(141, NetworkApplication.instance.theme.getTextColor(), true));
		backIcon.setContentDescription(getLocalizedString(2131886447));
		backIcon.setOnClickListener(clickListener);
		
		// theme
		TextView themeText = findViewById(2131362988);
		themeText.setOnClickListener(this);
		themeText.setText(getLocalizedString(2131886375));
		themeText.setContentDescription(getLocalizedString(2131886375));
		
		TextView tagListText = findViewById(2131363240);
		tagListText.setOnClickListener(this);
		tagListText.setText(getLocalizedString(2131886305));
		
		ImageView updateIcon = findViewById(2131362356);
		updateIcon.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(141, NetworkApplication.instance.theme.getTextColor(), true));
		updateIcon.setContentDescription(getLocalizedString(2131886447));
		updateIcon.setOnClickListener(clickListener);
		
		((TextView) findViewById(2131363863)).setText(getLocalizedString(2131886775));
		findViewById(2131363863).setContentDescription(getLocalizedString(2131886775));
		
		(followSystemBox = findViewById(2131362617)).setText(getLocalizedString(2131886771));
		followSystemBox.setContentDescription(getLocalizedString(2131886771));
		
		languageLabel = findViewById(2131362030);
		languageLabel.setOnClickListener(this);
		// Lowercased so a stored code in any case still matches the keys.
		String selectLang = settings.languageCode.toLowerCase();
		
		// default language preference
		languageLabel.setText(languageNames[0]);
		// The first matching key wins; with no match the label keeps entry 0.
		for (int i = 0; i < languageKeys.length; i++) {
			if (selectLang.equals(languageKeys[i])) {
				languageLabel.setText(languageNames[i]);
				break;
			}
		}
		
		// activate checkbox if option value set, or no option set and rtl layout is in effect
		followSystemBox.setChecked(settings.isSet() ? settings.isActive() : getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
		// The listener is attached after setChecked, so restoring the saved state does not run
		// onCheckedChanged, which would recreate the activity.
		followSystemBox.setOnCheckedChangeListener(this);
		
		ImageView resetIcon = findViewById(2131363956);
		resetIcon.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(141, NetworkApplication.instance.theme.getTextColor(), true));
		resetIcon.setContentDescription(getLocalizedString(2131886447));
		resetIcon.setOnClickListener(clickListener);
		
		((TextView) findViewById(2131362703)).setText(getLocalizedString(2131886721));
		((TextView) findViewById(2131362703)).setContentDescription(getLocalizedString(2131886721));
		
		// Options 5, 1 and 2 match queue modes 5, 1 and 2 below: when an option is present, the
		// radio button for that mode is hidden.
		if (AppSettings.getInstance().containsOption(5))
			findViewById(2131362060).setVisibility(View.GONE);
		
		if (AppSettings.getInstance().containsOption(1))
			findViewById(2131363707).setVisibility(View.GONE);
		
		if (AppSettings.getInstance().containsOption(2))
			findViewById(2131362473).setVisibility(View.GONE);
		
		RadioButton videoTop = findViewById(2131362060);
		videoTop.setTextColor(NetworkApplication.instance.theme.getTextColor());
		videoTop.setButtonTintList(ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
		videoTop.setText(getLocalizedString(2131886315));
		videoTop.setContentDescription(getLocalizedString(2131886315));
		
		RadioButton albumTop = findViewById(2131362473);
		albumTop.setTextColor(NetworkApplication.instance.theme.getTextColor());
		albumTop.setButtonTintList(ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
		albumTop.setText(getLocalizedString(2131886320));
		albumTop.setContentDescription(getLocalizedString(2131886320));
		
		RadioButton videoBottom = findViewById(2131363707);
		videoBottom.setTextColor(NetworkApplication.instance.theme.getTextColor());
		videoBottom.setButtonTintList(ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
		videoBottom.setText(getLocalizedString(2131886347));
		videoBottom.setContentDescription(getLocalizedString(2131886347));
		
		// Queue mode 2 checks the album button, 5 the top video button and 1 the bottom video
		// button; any other value leaves none checked. The group listener is set only afterwards,
		// so this restore does not reach ModeSelectListener.
		switch (AppSettings.getInstance().queueMode) {
			case 2:
				albumTop.setChecked(true);
				break;
			case 5:
				videoTop.setChecked(true);
				break;
			case 1:
				videoBottom.setChecked(true);
				break;
		}
		
		((RadioGroup) findViewById(2131363718)).setOnCheckedChangeListener(new ModeSelectListener());
		
		// Shown only above API 25 and when storage is mounted but not removable; otherwise the row
		// keeps its layout visibility.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && StorageProvider.getInstance().isMounted() && StorageProvider.getInstance().isRemovable() == false) {
			View updateCheck = findViewById(2131362381);
			updateCheck.setVisibility(View.VISIBLE);
			updateCheck.setOnClickListener(this);
		}
		
		// the activity was recreated after a layout direction change
		if (restartPending) {
			// Runs once per layout-direction change: it refreshes the database, sets result 1010
			// and clears the flag so later creations skip this step.
			Database.getInstance().refresh();
			setResult(1010);
			restartPending = false;
		}
		
		View clearLogs = findViewById(2131362459);
		clearLogs.setOnClickListener(new ClickHandler(this, 1));
		
		((TextView) findViewById(2131363738)).setText(getLocalizedString(2131886752));
		((TextView) findViewById(2131363738)).setContentDescription(getLocalizedString(2131886752));
		
		((TextView) findViewById(2131363934)).setText(getLocalizedString(2131886185));
		((TextView) findViewById(2131363934)).setContentDescription(getLocalizedString(2131886185));
		
		((TextView) findViewById(2131362264)).setText(getLocalizedString(2131886382));
		((TextView) findViewById(2131362264)).setContentDescription(getLocalizedString(2131886382));
		
		((TextView) findViewById(2131363222)).setText(getLocalizedString(2131886211));
		((TextView) findViewById(2131363222)).setContentDescription(getLocalizedString(2131886211));
		
		((TextView) findViewById(2131363596)).setText(getLocalizedString(2131886600));
		((TextView) findViewById(2131363596)).setContentDescription(getLocalizedString(2131886600));
		
		((TextView) findViewById(2131363964)).setText(getLocalizedString(2131886612));
		((TextView) findViewById(2131363964)).setContentDescription(getLocalizedString(2131886612));
		
		((TextView) findViewById(2131362459)).setText(getLocalizedString(2131886701));
		findViewById(2131362459).setContentDescription(getLocalizedString(2131886701));
		
		((TextView) findViewById(2131362248)).setText(getLocalizedString(2131886686));
		findViewById(2131362248).setContentDescription(getLocalizedString(2131886686));
		
		// Shown only while SessionManager reports pending.
		findViewById(2131362248).setVisibility(SessionManager.getInstance().pending ? View.VISIBLE : View.GONE);
		findViewById(2131362248).setOnClickListener(new androidx.appcompat.app.d_2(this, 9));
		
		CheckBox id3CheckBox = findViewById(2131363846);
		id3CheckBox.setOnCheckedChangeListener(this);
		id3CheckBox.setText(getLocalizedString(2131886417));
		id3CheckBox.setContentDescription(getLocalizedString(2131886417));
		
		CheckBox artCheckBox = findViewById(2131362978);
		artCheckBox.setOnCheckedChangeListener(this);
		artCheckBox.setText(getLocalizedString(2131886624));
		artCheckBox.setContentDescription(getLocalizedString(2131886624));
		
		CheckBox trackCheckBox = findViewById(2131363839);
		trackCheckBox.setOnCheckedChangeListener(this);
		trackCheckBox.setText(getLocalizedString(2131886538));
		trackCheckBox.setContentDescription(getLocalizedString(2131886538));
		
		// Box order fixes the digits: 0 is id3CheckBox, 1 is artCheckBox and 2 is trackCheckBox.
		// The saved string is read one character at a time, so "02" checks boxes 0 and 2; only the
		// digits 0 to 2 fit the array.
		checkBoxes = new CheckBox[] {id3CheckBox, artCheckBox, trackCheckBox};
		
		// each digit of the saved value is the index of a checked box
		for (final char boxNumber : app.media3.AppSettings.getInstance().pageName.toCharArray())
			checkBoxes[boxNumber - '0'].setChecked(true);
		
		firstPathRow = findViewById(2131363968);
		firstPathText = findViewById(2131363119);
		firstPathRow.setOnClickListener(this);
		firstSwitch = findViewById(2131363590);
		
		secondPathText = findViewById(2131363074);
		secondPathRow = findViewById(2131363668);
		secondSwitch = findViewById(2131362889);
		
		// Scoped storage hides both path rows and both switches and attaches no listeners to them.
		if (AppUtils.isScopedStorage()) {
			firstPathRow.setVisibility(View.GONE);
			secondPathRow.setVisibility(View.GONE);
			firstSwitch.setVisibility(View.GONE);
			secondSwitch.setVisibility(View.GONE);
		} else {
			firstPathText.setText(StorageProvider.getInstance().getHint());
			firstSwitch.setChecked(StorageProvider.getInstance().isVisible());
			firstSwitch.setOnCheckedChangeListener(this);
			// The second row and its switch are active only for mounted, removable storage;
			// otherwise they are hidden.
			if (StorageProvider.getInstance().isMounted() && StorageProvider.getInstance().isRemovable()) {
				secondPathText = findViewById(2131363074);
				secondPathText.setText(StorageProvider.getInstance().getTitle());
				secondPathRow.setOnClickListener(this);
				secondSwitch.setChecked(StorageProvider.getInstance().isSelectable());
				secondSwitch.setOnCheckedChangeListener(this);
			} else {
				secondSwitch.setVisibility(View.GONE);
				secondPathRow.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public final void onDestroy() {
		// Asks the backup service to back up this package's data once the screen goes away.
		BackupManager.dataChanged(getPackageName());
		super.onDestroy();
	}
	
	/**
	 * Routes by view id. The request codes used here (17, 21, 6, 7) are the ones that
	 * handleActivityResult and startPicker expect.
	 */
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
			case 2131362988:
				launchForResult(17, new Intent(this, ThemeEditorActivity.class));
				break;
			case 2131363240:
				launchForResult(21, new Intent(this, TagPickerActivity.class));
				break;
			case 2131362381:
				final RootAccessDialog rootDialog = new RootAccessDialog(this, true);
				OverlayDialog dialog = rootDialog.dialog;
				
				// The runner is attached before the dialog is handed to setCurrentRequest.
				dialog.runner = new ActionHandler(rootDialog, 29);
				
				setCurrentRequest(dialog);
				
				break;
			case 2131362030:
				
				// Preselects the current language in the list; with no matching key, index 0 is
				// used, as in onCreate.
				String currentLanguage = settings.languageCode.toLowerCase();
				int languageIndex = 0;
				for (int i = 0; i < languageKeys.length; i++) {
					if (currentLanguage.equals(languageKeys[i])) {
						languageIndex = i;
						break;
					}
				}
				
				OptionAdapter choiceAdapter = new OptionAdapter(this, "", languageNames);
				dialog = new OverlayDialog(this);
				dialog.setDescription(getLocalizedString(2131886784));
				dialog.showList(choiceAdapter, 1, languageIndex, new ListenerAdapter(this, 7));
				setCurrentRequest(dialog);
				break;
			case 2131363968:
				startPicker(6);
				break;
			case 2131363668:
				startPicker(7);
				break;
		}
		// Runs for every click, including view ids not matched above.
		changeFlags |= 1;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The string is rebuilt from all three boxes rather than edited, so its digits stay
		// ascending and unique. With the first and third boxes checked it becomes "02", and with
		// none checked it is empty.
		if (button.getId() == 2131363846 || button.getId() == 2131362978 || button.getId() == 2131363839) {
			final StringBuilder list = new StringBuilder();
			
			for (int boxNumber = 0; boxNumber < checkBoxes.length; boxNumber++) {
				if (checkBoxes[boxNumber].isChecked())
					list.append(boxNumber);
			}
			
			final app.media3.AppSettings pageSettings = app.media3.AppSettings.getInstance();
			// Updates the in-memory value and the stored preference; apply() writes to disk
			// asynchronously.
			String pages = pageSettings.pageName = list.toString();
			SharedPreferences.Editor editor = pageSettings.prefs.edit();
			editor.putString(pageSettings.keyPageName, pages);
			editor.apply();
		} else if (button.getId() == 2131362617) {
			// Stores 1 or 0 in loadState and persists it under keyVersion. It then sets
			// restartPending before recreate() so the new onCreate reacts to the change.
			settings.setInt(settings.loadState = button.isChecked() ? 1 : 0, settings.keyVersion);
			SettingsActivity.restartPending = true;
			// recreate activity to reload from onCreate settings
			recreate();
		} else if (button.getId() == 2131363590) {
			// Each storage switch enables or disables its row and reports result 1002, the same
			// code a picked path sets.
			firstPathRow.setEnabled(isChecked);
			StorageProvider.getInstance().setEnabled(isChecked);
			setResult(1002);
		} else if (button.getId() == 2131362889) {
			secondPathRow.setEnabled(isChecked);
			StorageProvider.getInstance().setVisible(isChecked);
			setResult(1002);
		}
		// Every checked change, the page boxes included, adds bit 1.
		changeFlags |= 1;
	}
	
	@Override
	public final String getScreenName() {
		return NativeStrings.getInstance().decodeString("");
	}
	
	@Override
	public final String getScreenTitle() {
		return getLocalizedString(2131886690);
	}
	
	/**
	 * Returns this activity itself for the ScreenInfo interface.
	 */
	@Override
	public final BaseAdActivity getActivity() {
		return this;
	}
	
	/**
	 * Nothing happens when this screen is shown or hidden.
	 */
	@Override
	public final void onScreenShown() {
	}
	
	@Override
	public final void onScreenHidden() {
	}

}
