/*
 * Shows the audio-effect controls for the current playback session and writes the user's choices
 * back to the shared player and settings. The first pager page is built by setupEqualizerView
 * (loudness, bass boost, equalizer bands) and the second by setupSoundView (virtualizer, reverb,
 * speed, balance). Each setup reads the effect manager held by
 * NetworkApplication.instance.playbackController together with fields on settings, and attaches
 * listener objects that push later changes back. onCreate builds the pager only while media is
 * prepared. onResume registers this activity as a playback listener and rebuilds both pages after
 * a pause, and onPause unregisters it. onDestroy releases each effect whose saved setting is zero
 * or off.
 */
package app.player.ui2;


import com.player.app.R;
import android.graphics.drawable.Drawable;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.i0_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.OptionAdapter;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.media3.AudioEffect2;
import app.media3.CodeMapper;
import app.media3.PlaybackEventListener;
import app.media3.SourceSelector;
import audio.player.AudioTrackPlayer;

import app.widget.seekbar.CenteredSeekBar;

import app.permission.PermissionActivity;

import app.media.bluetooth.BluetoothRouteManager;

import app.cache.PlayerController;

import app.overlay.OverlayDialog;

import engine.media.playback.events.core.service.OptionSelectedListener;
import app.cache.MediaItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import options.checkbox.view.styled.compat.OptionCheckBox;

import app.cache.DispatchRunnable;
import app.cache.GainController;

import app.resource.ResourceHelper;

import reverb.ReverbRooms;

import app.seekbar.BaseSeekBar;

import segments.seek.SegmentSeekBar;

import app.stats.StatsReporter;

import util.nativestrings.NativeStrings;

import app.util.CommonUtils;

import app.content.AppUtils;

import renletra.lead.media.ColorTextView;

public class EqualizerActivity extends PermissionActivity
		implements PlaybackEventListener, CompoundButton.OnCheckedChangeListener {

	public static final int DEFAULT_SESSION = 0;

	/**
	 * Created in setupEqualizerFxAndUI for the current band range and labels; syncBandLevels
	 * detaches and reattaches this same instance around programmatic progress changes.
	 */
	public BandSeekBarListener bandSeekListener;
	public boolean sessionReady = false;
	public float lastValue = -1;
	/**
	 * Bit flags of unsaved changes; onCheckedChanged sets bit 0, and onBackPressed hands the value
	 * to SyncController when it is non-zero.
	 */
	public int pendingChanges = 0;
	/**
	 * Snapshot of g(band) for each band taken while the equalizer rows are built; it is sized to
	 * the band count of that build.
	 */
	public int[] bandLevels;
	/**
	 * Stays null when onCreate found no prepared media, which is why onResume and onPlaybackEvent
	 * check it before use.
	 */
	public EqualizerPagerAdapter pagerAdapter;
	/**
	 * Set in onPause and read in onResume to decide whether the pages must be rebuilt or the
	 * screen redirected.
	 */
	public boolean wasPaused = false;

	public Spinner presetSpinner;
	/**
	 * Panels are looked up once on the first setup call and reused on later rebuilds of the same
	 * page view.
	 */
	public View equalizerPanel, loudnessPanel;
	public View bassBoostPanel, virtualizerPanel;

	/**
	 * The label text is built from an optional prefix (only when shouldSync is set and value is
	 * above zero), the value formatted with one of two patterns chosen by the text of
	 * String.valueOf(value), and the unit. The label is then measured with no size limits to get
	 * its natural width and moved so its middle sits on the thumb's right edge. For example, a
	 * label 80 px wide and a thumb right edge of 300 gives an x of 260.
	 */
	public static void updateThumbLabel(final SeekBar seekBar, final TextView label, final float value, final String unit, boolean shouldSync) {
		label.setText((shouldSync && value > 0 ? NativeStrings.getInstance().decodeBytes(new byte[]{}) : NativeStrings.getInstance().decodeString("")) + String.format(Locale.getDefault(), String.valueOf(value).contains(NativeStrings.getInstance().decodeInts(new int[]{})) ? NativeStrings.getInstance().decodeString("") : NativeStrings.getInstance().decodeInts(new int[]{}), value) + unit);
		label.measure(TextView.MeasureSpec.UNSPECIFIED, TextView.MeasureSpec.UNSPECIFIED);
		int measuredWidth = label.getMeasuredWidth();
		// center the label on the thumb
		float outcast = measuredWidth * 0.5f;
		label.setX(seekBar.getThumb().getBounds().right - outcast);
	}

	/**
	 * Every effect setup method checks this first, so that a missing controller or effect manager
	 * hides nothing and simply leaves the page as inflated.
	 */
	public static boolean isEngineUnavailable() {
		PlayerController player = NetworkApplication.instance.playbackController;
		return player == null || player.getEffects() == null;
	}

	/**
	 * consumeBackPress gets the first chance to handle the key. Pending changes are scheduled only
	 * after the normal back handling has run.
	 */
	@Override public final void onBackPressed() {
		if (consumeBackPress(false)) { return; }
		super.onBackPressed();
		if (pendingChanges > 0) {
			SyncController.INSTANCE.schedule(pendingChanges);
		}
	}

	/**
	 * Returns early when there is no engine, so no settings are written. For the equalizer switch
	 * the value is persisted and passed to y() only when an equalizer object exists; otherwise the
	 * setting is forced to false whatever the switch shows. The bass switch persists muted and
	 * enables or disables the effect returned by getEffect(false). Both paths then mark bit 0 in
	 * pendingChanges and rebuild page 0, so the panels' visibility follows the new state.
	 */
	@Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isEngineUnavailable()) { return; }
		if (buttonView.getId() == R.id.switch_equalize) {
			i0_2 equal = NetworkApplication.instance.playbackController.getEffects().getEqualizerDialog(false);
			if (equal != null) {
				settings.setBoolean(settings.keyShowHint, isChecked);
				settings.showHint = isChecked;
				i0_2 eq = NetworkApplication.instance.playbackController.getEffects().getEqualizerDialog(false);
				eq.y(isChecked);
			} else {
				settings.setBoolean(settings.keyShowHint, false);
				settings.showHint = false;
			}
		} else if (buttonView.getId() == R.id.bass_toggle_switch) {
			settings.setBoolean(settings.keyAccepted, isChecked);
			settings.muted = isChecked;
			NetworkApplication.instance.playbackController.getEffects().getEffect(false).setEnabled(isChecked);
		}
		// OR keeps any other bits already set, so repeated toggles leave the value at least 1.
		pendingChanges |= 1;
		View view = pagerAdapter.pageViews[0];
		pagerAdapter.owner.setupEqualizerView(view);
	}

	/**
	 * With no title bar requested before super.onCreate, the window feature can still take effect.
	 * When the superclass sets redirecting, nothing else is built.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (redirecting) { return; }
		PlayerController controller = NetworkApplication.instance.playbackController;
		// Media counts as prepared only when the service is bound, its player exists and its
		// prepared flag is set. Any other state shows the empty layout with a "no media playing"
		// message.
		boolean mediaPrepared = controller.isServiceBound() && controller.playerService.playbackController.player != null && controller.playerService.playbackController.prepared;
		if (mediaPrepared) {
			setContentLayout(R.layout.activity_equalizer, "");
			View vb_mediaControl = findViewById(R.id.control_view);
			vb_mediaControl.setVisibility(View.GONE);
			// Without storage permission the progress dialog is dismissed and the pager is never
			// created, so pagerAdapter stays null.
			if (!checkStoragePermission(false)) {
				dismissProgressDialog();
				return;
			}
			TabLayout tabLayout = findViewById(R.id.tab_effects);
			ViewPager viewPager = findViewById(R.id.view_effects);
			pagerAdapter = new EqualizerPagerAdapter(this);
			viewPager.setAdapter(pagerAdapter);
			tabLayout.setupWithViewPager(viewPager);
			// Both tab icons are tinted with the theme's accent colour.
			tabLayout.getTabAt(0).a(ResourceHelper.getInstance().resolveDrawable(98, NetworkApplication.instance.theme.getAccentColor(), true));
			tabLayout.getTabAt(1).a(ResourceHelper.getInstance().resolveDrawable(17, NetworkApplication.instance.theme.getAccentColor(), true));
		} else {
			setContentLayout(R.layout.a_empty, "");
			TextView emptyTextView = findViewById(R.id.empty_textview);
			emptyTextView.setText(getLocalizedString(R.string.no_media_playing));
		}
	}

	/**
	 * The whole release sequence is inside one try block, so an exception in any release step is
	 * printed and later steps are skipped, while super.onDestroy still runs.
	 */
	@Override public final void onDestroy() {
		try {
			final PlayerController controller = NetworkApplication.instance.playbackController;
			// The effect held in the manager's effect field is released only when volumeLevel is
			// zero and the manager's priority is 0. The field is then cleared so later getters do
			// not hand back a released object.
			if (settings.volumeLevel == 0 && controller.getEffects() != null && controller.getEffects().priority == 0) {
				final AudioEffectManager audioEffectManager = NetworkApplication.instance.playbackController.getEffects();
				AudioEffect2 bassBoost = audioEffectManager.effect;
				if (bassBoost != null) {
					bassBoost.release();
					audioEffectManager.effect = null;
				}
			}
			// A zero ratio with priority 0 releases the bass boost through the manager's own
			// method rather than here.
			if (settings.ratio == 0.0f && controller.getEffects() != null && controller.getEffects().priority == 0) {
				NetworkApplication.instance.playbackController.getEffects().releaseBassBoost();
			}
			// stateCount is also the selected reverb room index set in setupReverb, so index 0
			// leads to the preset reverb being released.
			if (settings.stateCount == 0) {
				final AudioEffectManager audioEffectManager = NetworkApplication.instance.playbackController.getEffects();
				AudioEffect presetReverb = audioEffectManager.presetReverb;
				if (presetReverb != null) {
					presetReverb.release();
					audioEffectManager.presetReverb = null;
				}
			}
			// modeFlag of zero releases the virtualizer and clears the manager's reference.
			if (settings.modeFlag == 0) {
				final AudioEffectManager audioEffectManager = NetworkApplication.instance.playbackController.getEffects();
				AudioEffect virtual = audioEffectManager.virtualizer;
				if (null != virtual) {
					virtual.release();
					audioEffectManager.virtualizer = null;
				}
			}
			// With the equalizer setting off, y(false) and v() are called on the stored equalizer
			// state before it is cleared. onRelease runs on the manager even when no equalizer
			// state was stored.
			if (!settings.showHint) {
				final AudioEffectManager audioEffectManager = NetworkApplication.instance.playbackController.getEffects();
				i0_2 equal = audioEffectManager.equalizerState;
				if (null != equal) {
					equal.y(false);
					audioEffectManager.equalizerState.v();
					audioEffectManager.equalizerState = null;
				}
				audioEffectManager.onRelease();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Balances the addListener call in onResume; wasPaused makes the next onResume rebuild the
	 * pages.
	 */
	@Override public final void onPause() {
		wasPaused = true;
		NetworkApplication.instance.playbackController.removeListener(this);
		super.onPause();
	}

	/**
	 * Event code 7 closes the screen. Code 11 hides the control view and recreates the activity,
	 * code 12 shows the control view, and code 13 rebuilds page 0 when the pager exists. Any other
	 * code is ignored.
	 */
	@Override public final void onPlaybackEvent(MediaItem engine, int extra) {
		switch (extra) {
			case 7:
				finish();
				break;
			case 11:
				View vb_mediaControl = findViewById(R.id.control_view);
				vb_mediaControl.setVisibility(View.GONE);
				recreate();
				break;
			case 12:
				vb_mediaControl = findViewById(R.id.control_view);
				vb_mediaControl.setVisibility(View.VISIBLE);
				break;
			case 13:
				if (pagerAdapter != null) {
					View view = pagerAdapter.pageViews[0];
					pagerAdapter.owner.setupEqualizerView(view);
				}
				break;
			default:
				break;
		}
	}

	public final String getScreenTag() {
		return NativeStrings.getInstance().decodeInts(new int[]{});
	}
	public final String getScreenTitle() {
		return getLocalizedString(R.string.lbl_equalizer);
	}

	/**
	 * After a pause the playback state is checked again. If media is no longer prepared, a
	 * DispatchRunnable with code 9 is posted to the main looper 1 ms later and the method returns
	 * without registering as a listener or rebuilding pages.
	 */
	@Override public final void onResume() {
		if (wasPaused) {
			PlayerController controller = NetworkApplication.instance.playbackController;
			boolean mediaPrepared = controller != null && controller.isServiceBound() && controller.playerService.playbackController.player != null && controller.playerService.playbackController.prepared;
			if (!mediaPrepared) {
				// Cleared before returning so that the next resume does not repeat this check.
				wasPaused = false;
				Handler handler = new Handler(Looper.getMainLooper());
				Runnable rewinder = new DispatchRunnable(this, 9);
				handler.postDelayed(rewinder, 1);
				super.onResume();
				return;
			}
		}
		super.onResume();
		// Registered after super.onResume, and removed again in onPause.
		NetworkApplication.instance.playbackController.addListener(this);
		// Only a resume that follows a pause rebuilds the pages. The first resume after onCreate
		// relies on the pages built through the adapter.
		if (wasPaused) {
			if (pagerAdapter != null) {
				View[] views = pagerAdapter.pageViews;
				final EqualizerActivity that = pagerAdapter.owner;
				// Rebuild failures are printed rather than thrown, so a failing setup does not
				// stop the activity from resuming.
				try {
					that.setupEqualizerView(views[0]);
					that.setupSoundView(views[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		wasPaused = false;
	}

	/**
	 * B() is called with the preset index before the levels are read back. The listener is removed
	 * before each setProgress, so moving the bars from code does not run bandSeekListener and
	 * write levels back, and it is reattached afterwards. Progress is g(band) minus minEqLevel:
	 * with minEqLevel -1500 and g(band) 300, progress is 1800. Labels are rewritten only when m()
	 * is 1, the only layout where the label array is filled.
	 */
	public final void syncBandLevels(final int presetIndex, final SeekBar[] seekBar, final TextView[] label) {
		final AudioEffectManager manager = NetworkApplication.instance.playbackController.getEffects();
		final i0_2 equalizer = manager.getEqualizerDialog(false);
		if (null != equalizer) {
			equalizer.B((short) presetIndex);
			short bands = equalizer.p();
			short minEqLevel = equalizer.h()[0];

			short[] bandLevels = new short[bands];
			for (short band = 0; band < bands; band++) {
				bandLevels[band] = equalizer.g(band);
			}
			for (short band = 0; band < bands; band++) {
				seekBar[band].setOnSeekBarChangeListener(null);
				seekBar[band].setProgress(equalizer.g(band) - minEqLevel);
				seekBar[band].setOnSeekBarChangeListener(bandSeekListener);
				if (equalizer.m() == 1) {
					label[band].setText(equalizer.l(band) + getLocalizedString(R.string.lbl_db_gain));
				}
			}
		}
	}

	/**
	 * When the player is an AudioTrackPlayer whose channel config is 1, the whole speed/balance
	 * control view is hidden and no listener is attached.
	 */
	public void setupAudioBalance(final View view) {
		Object player = NetworkApplication.instance.playbackController.playerService.playbackController.player;
		boolean mono = player instanceof AudioTrackPlayer && ((AudioTrackPlayer) player).getChannelConfig() == 1;
		if (mono) {
			View audioSpeedControllerFragment = view.findViewById(R.id.audio_speed_control_view);
			audioSpeedControllerFragment.setVisibility(View.GONE);
			return;
		}
		TextView audioPanTitle = view.findViewById(R.id.audio_pan_label);
		audioPanTitle.setText(getLocalizedString(R.string.lbl_audio_pan));
		TextView audioPanSubtitle = view.findViewById(R.id.lbl_audio_pan_sub);
		audioPanSubtitle.setText(getLocalizedString(R.string.lbl_audio_pan_sub));

		TextView audio_pan_label = view.findViewById(R.id.audio_pan_label_info);
		CenteredSeekBar audio_pan_seek = view.findViewById(R.id.audio_pan_seek);
		float offsetValue = settings.offsetValue;
		// All three branches map offsetValue to 50 * value + 50, cast to int: -1 gives 0, 0 gives
		// 50, 0.5 gives 75 and 1 gives 100.
		if (offsetValue == 0.0f) {
			audio_pan_seek.setProgress(50);
		} else if (offsetValue < 0) {
			int left_ = (int) (50 * offsetValue + 50);
			audio_pan_seek.setProgress(left_);
		} else {
			int right_ = (int) (50 * offsetValue + 50);
			audio_pan_seek.setProgress(right_);
		}
		audio_pan_label.setText(getLocalizedString(R.string.lbl_audio_balance) + NativeStrings.getInstance().decodeBytes(new byte[]{}) + offsetValue);

		// SeekBarListener mode 0 handles this bar and updates the same label that shows the stored
		// offset here.
		audio_pan_seek.setOnSeekBarChangeListener(new SeekBarListener(this, audio_pan_label, 0));
	}

	/**
	 * The bar's maximum of 150 covers zoomScale from 0.5 to 2.0 under the mapping below. For
	 * example, 1.25 gives (int) 125 - 50 = 75. The label shows the raw scale value, not the
	 * progress.
	 */
	public void setupAudioSpeed(final View view) {
		TextView audio_zoom_label = view.findViewById(R.id.audio_zoom_label_info);

		BaseSeekBar audio_zoom_seek = view.findViewById(R.id.audio_zoom_seek);
		audio_zoom_seek.setMax(150);
		float zoomScale = settings.zoomScale;
		// 0.5 -> 0, 1.0 -> 50
		int _50if1 = (int) (100 * zoomScale) - 50;
		audio_zoom_seek.setProgress(_50if1);

		audio_zoom_label.setText(getLocalizedString(R.string.lbl_audio_zoom) + zoomScale);
		// SeekBarListener mode 1 handles this bar.
		audio_zoom_seek.setOnSeekBarChangeListener(new SeekBarListener(this, audio_zoom_label, 1));
	}

	/**
	 * A manager priority of 1 selects the compact layout with step buttons for two levels, and any
	 * other priority selects the switch-based layout. In the switch layout, whenever the effect
	 * cannot be created, is null, or lacks strength support, the saved muted flag is forced to
	 * false, the bar is hidden and the subtitle is shown instead.
	 */
	public void setupBassBoost(final View view) {
		if (isEngineUnavailable())
			return;
		final AudioEffectManager sessAudioEffectManager = NetworkApplication.instance.playbackController.getEffects();
		if (sessAudioEffectManager.priority == 1) {
			View audioBassBoostContainer = view.findViewById(R.id.audio_control_bass_booster_container);
			audioBassBoostContainer.setVisibility(View.GONE);
			view.findViewById(R.id.compat_bass_boost_title_view).setVisibility(View.VISIBLE);
			TextView compatBassTitle = view.findViewById(R.id.compat_bass_boost_title_lbl);
			compatBassTitle.setText(getLocalizedString(R.string.bass_boost));
			TextView compatBassSub = view.findViewById(R.id.compat_bass_boost_subtitle_lbl);
			compatBassSub.setText(getLocalizedString(R.string.lbl_compat_bass_subtitle));

			AudioEffect2 equal = NetworkApplication.instance.playbackController.getEffects().getEffect(false);
			if (equal != null) {
				BaseSeekBar compatBassSeekBar = view.findViewById(R.id.compat_bass_level_seek);
				// The two compact bars start from getMaxLevel() and getLevel() of the same effect
				// object.
				compatBassSeekBar.setProgress(equal.getMaxLevel());

				TextView compatBassInfoLabel = view.findViewById(R.id.compat_bass_level_label_info);
				TextView compatSpatialLabel = view.findViewById(R.id.compat_spatialize_level_label_info);

				AudioEffect2 finalEqual = equal;
				// Posting defers the label update until after this setup returns, on the UI
				// thread, so it runs once the bar has been laid out.
				compatBassSeekBar.post(new TextUpdater(this, compatBassSeekBar, compatBassInfoLabel, finalEqual, 0));

				// One listener serves both the add and decrease buttons of this bar, with mode 0.
				// The spatialize pair below uses mode 1.
				StepClickListener clickListener = new StepClickListener(compatBassSeekBar, 0);
				view.findViewById(R.id.compat_bass_level_btn_add).setOnClickListener(clickListener);
				view.findViewById(R.id.compat_bass_level_btn_dec).setOnClickListener(clickListener);
				view.findViewById(R.id.compat_bass_level_btn_dec).setBackground(ResourceHelper.getInstance().resolveDrawable(0, NetworkApplication.instance.theme.getTextColor(), false));
				view.findViewById(R.id.compat_bass_level_btn_add).setBackground(ResourceHelper.getInstance().loadDrawable(25));
				// SeekBarListener modes 3 and 4 distinguish the bass and spatialize bars, which
				// share the same effect object.
				compatBassSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, compatBassInfoLabel, 3));

				BaseSeekBar compatSpatialSeekBar = view.findViewById(R.id.compat_spatialize_level_seek);
				compatSpatialSeekBar.setProgress(equal.getLevel());
				compatSpatialSeekBar.post(new TextUpdater(this, compatSpatialSeekBar, compatSpatialLabel, finalEqual, 1));

				StepClickListener clickListener2 = new StepClickListener(compatSpatialSeekBar, 1);
				view.findViewById(R.id.compat_spatialize_level_btn_dec).setOnClickListener(clickListener2);
				view.findViewById(R.id.compat_spatialize_level_btn_add).setOnClickListener(clickListener2);
				view.findViewById(R.id.compat_spatialize_level_btn_add).setBackground(ResourceHelper.getInstance().resolveDrawable(0, NetworkApplication.instance.theme.getTextColor(), false));
				view.findViewById(R.id.compat_spatialize_level_btn_dec).setBackground(ResourceHelper.getInstance().loadDrawable(25));
				compatSpatialSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, compatSpatialLabel, 4));
			}
		} else {
			View compatBassBoostTitleView = view.findViewById(R.id.compat_bass_boost_title_view);
			compatBassBoostTitleView.setVisibility(View.GONE);
			View audioBassBoostContainer = view.findViewById(R.id.audio_control_bass_booster_container);
			audioBassBoostContainer.setVisibility(View.VISIBLE);
			if (this.bassBoostPanel == null) {
				bassBoostPanel = view.findViewById(R.id.audio_control_bass_boost_view);
			}
			Switch bass_toggle_switch = view.findViewById(R.id.bass_toggle_switch);
			// The switch is set from settings.muted before this activity becomes its listener.
			bass_toggle_switch.setChecked(settings.muted);
			bass_toggle_switch.setOnCheckedChangeListener(this);
			TextView audioBassTitleLabel = view.findViewById(R.id.audio_bass_title_label);
			audioBassTitleLabel.setText(getLocalizedString(R.string.bass_boost));
			TextView audioBassSubtitleLabel = view.findViewById(R.id.audio_bass_title_label_sub);
			audioBassSubtitleLabel.setText(getLocalizedString(R.string.lbl_bass_subtitle));

			if (NetworkApplication.instance.playbackController.getEffects().canCreateEffect()) {
				AudioEffect2 equal = NetworkApplication.instance.playbackController.getEffects().getEffect(false);

				if (equal != null) {
					// Applies the saved state to the effect each time the page is built, and the
					// boost panel's visibility follows the switch.
					equal.setEnabled(settings.muted);
					bassBoostPanel.setVisibility(((Switch) view.findViewById(R.id.bass_toggle_switch)).isChecked() ? View.VISIBLE : View.GONE);

					SeekBar bass_strength_seek = view.findViewById(R.id.bass_strength_seek);
					if (equal.getStrengthSupported()) {
						bass_strength_seek.setVisibility(View.VISIBLE);
						// rtl support
						int layoutDirection = settings.hasLayoutDirection() ? settings.isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LOCALE;
						bass_strength_seek.setLayoutDirection(layoutDirection);

						// The strength bar starts at getMaxLevel() and is handled by
						// EffectSeekBarListener mode 1.
						bass_strength_seek.setProgress(equal.getMaxLevel());
						bass_strength_seek.setOnSeekBarChangeListener(new EffectSeekBarListener(this, 1));
					} else {
						// The listener is detached before setChecked(false). Otherwise the
						// programmatic uncheck would run onCheckedChanged, which writes settings
						// and rebuilds this page again.
						settings.setBoolean(settings.keyAccepted, false);
						settings.muted = false;
						((Switch) view.findViewById(R.id.bass_toggle_switch)).setOnCheckedChangeListener(null);
						((Switch) view.findViewById(R.id.bass_toggle_switch)).setChecked(false);
						view.findViewById(R.id.bass_strength_seek).setVisibility(View.GONE);
						view.findViewById(R.id.audio_bass_title_label_sub).setVisibility(View.VISIBLE);
					}
				} else {
					// Here the switch is hidden as well as detached, since no effect object was
					// returned.
					settings.setBoolean(settings.keyAccepted, false);
					settings.muted = false;
					((Switch) view.findViewById(R.id.bass_toggle_switch)).setOnCheckedChangeListener(null);
					bass_toggle_switch.setVisibility(View.GONE);
					view.findViewById(R.id.bass_strength_seek).setVisibility(View.GONE);
					view.findViewById(R.id.audio_bass_title_label_sub).setVisibility(View.VISIBLE);

				}
			} else {
				settings.setBoolean(settings.keyAccepted, false);
				settings.muted = false;
				bass_toggle_switch.setVisibility(View.GONE);
				bass_toggle_switch.setOnCheckedChangeListener(null);
				view.findViewById(R.id.bass_strength_seek).setVisibility(View.GONE);
				view.findViewById(R.id.audio_bass_title_label_sub).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * When the equalizer setting is off or there is no equalizer object, the panel is hidden and
	 * nothing else is built. If the object is missing, the switch is also hidden and the subtitle
	 * shown. Otherwise each band gets a bar whose range is maxEqLevel - minEqLevel (for example
	 * -1500 to 1500 gives 3000). The bars and labels are collected into arrays, then shared with
	 * the preset spinner, syncBandLevels and the button listener.
	 */
	public void setupEqualizerFxAndUI(final View view) {
		// Cached on the first call; later rebuilds toggle the same panel view.
		if (equalizerPanel == null) {
			equalizerPanel = view.findViewById(R.id.equilizer_view);
		}
		Switch switchEq = view.findViewById(R.id.switch_equalize);
		switchEq.setChecked(settings.showHint);
		((Switch) view.findViewById(R.id.switch_equalize)).setOnCheckedChangeListener(this);
		((TextView) view.findViewById(R.id.headerEquilizer)).setText(getLocalizedString(R.string.lbl_equalizer));
		((TextView) view.findViewById(R.id.lbl_equalizer_sub)).setText(getLocalizedString(R.string.lbl_bass_subtitle));

		i0_2 equalizer = NetworkApplication.instance.playbackController.getEffects().getEqualizerDialog(false);
		// The listener is attached before this early return, so the switch stays usable even when
		// the panel is hidden.
		if (!settings.showHint || null == equalizer) {
			if (equalizer == null) {
				((TextView) view.findViewById(R.id.lbl_equalizer_sub)).setText(getLocalizedString(R.string.lbl_bass_subtitle));
				((TextView) view.findViewById(R.id.lbl_equalizer_sub)).setVisibility(View.VISIBLE);
				switchEq.setVisibility(View.GONE);
			}
			equalizerPanel.setVisibility(View.GONE);
			return;
		}

		ViewGroup bandContainer = view.findViewById(R.id.equilizerContainer);
		// Clearing first keeps a rebuild from adding a second set of band rows.
		bandContainer.removeAllViews();
		short bands = equalizer.p();
		// Index 0 and 1 of h() supply the lower and upper bound used for every bar in this build.
		short minEqLevel = equalizer.h()[0];
		short maxEqLevel = equalizer.h()[1];

		String minDb = minEqLevel + getLocalizedString(R.string.lbl_db_gain);
		String maxDb = maxEqLevel + getLocalizedString(R.string.lbl_db_gain);

		SeekBar[] seekBar = new SeekBar[bands];
		TextView[] label = new TextView[bands];
		bandLevels = new int[bands];

		View layout = null;
		// The asset layout is inflated into the container only when m() is 1. A band gets a bar
		// only when m() is 2, or when m() is 1 and this inflation returned a view. In any other
		// case the bars stay null and the panel's visibility is left unchanged.
		if (equalizer.m() == 1) {
			layout = AppUtils.inflateAssetLayoutInto(this, "", bandContainer, true);
		}

		com.applovin.impl.adview.activity.a.e_2 touchGuard = new com.applovin.impl.adview.activity.a.e_2(3);
		bandSeekListener = new BandSeekBarListener(this, minEqLevel, maxEqLevel, label);

		// Both step listeners share the seekBar array, which is filled later in the loop. They
		// find their band from each icon's tag.
		SeekBarStepListener plusStepListener = new SeekBarStepListener(seekBar, 0);
		SeekBarStepListener minusStepListener = new SeekBarStepListener(seekBar, 1);

		for (short band = 0; band < bands; band++) {

			bandLevels[band] = equalizer.g(band);

			TextView band_min_level = new ColorTextView(this);
			band_min_level.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView band_max_level = new ColorTextView(this);
			band_max_level.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			SeekBar bandSeek = null;

			// Horizontal row per band: name line, then min label, weighted bar and max label.
			if (equalizer.m() == 2) {

				band_min_level.setText(minDb);
				band_max_level.setText(maxDb);

				TextView band_name = new ColorTextView(this);
				band_name.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				band_name.setGravity(Gravity.CENTER_HORIZONTAL);
				final String freq = equalizer.i(band);
				band_name.setText(freq + getLocalizedString(R.string.lbl_hz_freq));
				bandContainer.addView(band_name);

				LinearLayout lbarCate = new LinearLayout(this);
				lbarCate.setOrientation(LinearLayout.HORIZONTAL);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.weight = 1.f;
				bandSeek = new BaseSeekBar(this);
				bandSeek.setId(band);
				bandSeek.setLayoutParams(lp);
				// rtl support
				int layoutDirection = settings.hasLayoutDirection() ? settings.isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LOCALE;
				bandSeek.setLayoutDirection(layoutDirection);

				lbarCate.addView(band_min_level);
				lbarCate.addView(bandSeek);
				lbarCate.addView(band_max_level);

				bandContainer.addView(lbarCate);

			} else if (null != layout) {
				bandSeek = new SegmentSeekBar(this);
				((SegmentSeekBar) bandSeek).setDividerSegment(30);
				bandSeek.setId(band);
				LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				barParams.weight = 1.f;
				bandSeek.setLayoutParams(barParams);
				// Forced left-to-right here, unlike the horizontal rows, which follow the settings
				// direction.
				bandSeek.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
				ImageView ivPlus = new ImageView(this);
				Drawable val = ResourceHelper.getInstance().resolveDrawable(0, NetworkApplication.instance.theme.getTextColor(), false);
				ivPlus.setImageDrawable(val);
				RelativeLayout.LayoutParams icon_params = new RelativeLayout.LayoutParams(25 * (int) getResources().getDisplayMetrics().density, 25 * (int) getResources().getDisplayMetrics().density);
				icon_params.topMargin = 10 * (int) getResources().getDisplayMetrics().density;
				icon_params.bottomMargin = 3 * (int) getResources().getDisplayMetrics().density;
				ivPlus.setLayoutParams(icon_params);
				// The tag carries the band index that the shared step listener reads back.
				ivPlus.setTag(band);

				ImageView ivMinus = new ImageView(this);
				Drawable minus = ResourceHelper.getInstance().resolveDrawable(25, NetworkApplication.instance.theme.getTextColor(), false);
				ivMinus.setBackground(minus);
				RelativeLayout.LayoutParams params_dec = new RelativeLayout.LayoutParams(25 * (int) getResources().getDisplayMetrics().density, 25 * (int) getResources().getDisplayMetrics().density);
				params_dec.bottomMargin = 5 * (int) getResources().getDisplayMetrics().density;
				params_dec.topMargin = 3 * (int) getResources().getDisplayMetrics().density;
				ivMinus.setLayoutParams(params_dec);
				ivMinus.setTag(band);
				ivPlus.setOnClickListener(plusStepListener);
				ivMinus.setOnClickListener(minusStepListener);

				LinearLayout cellColl = new LinearLayout(this);
				cellColl.setLayoutParams(barParams);
				cellColl.setGravity(Gravity.CENTER);
				cellColl.setOrientation(LinearLayout.VERTICAL);

				band_max_level.setTextSize(9.f);
				band_min_level.setTextSize(10.f);

				cellColl.addView(band_max_level);// max
				cellColl.addView(ivPlus);

				cellColl.addView(bandSeek);

				TextView band_name = new ColorTextView(this);
				band_name.setTextSize(10.f);
				cellColl.addView(band_min_level);// min
				cellColl.addView(ivMinus);

				final String freq = equalizer.i(band);
				band_name.setText(freq + getLocalizedString(R.string.lbl_hz_freq));
				band_name.setGravity(Gravity.CENTER);

				cellColl.addView(band_name);

				LinearLayout bars = layout.findViewById(R.id.bar_root);
				bars.addView(cellColl);
				band_min_level.setText(NativeStrings.getInstance().decodeString(""));
				band_min_level.setVisibility(View.GONE);
				// The top label shows the band level divided by ten followed by the gain suffix,
				// so a level of 300 shows 30.0. It becomes this band's entry in the label array.
				band_max_level.setText(bandLevels[band] / 10.0f + getLocalizedString(R.string.lbl_db_gain));
				label[band] = band_max_level;
			}
			// Bars get touchGuard as a touch listener in addition to the shared change listener.
			// The panel is made visible as soon as one bar exists.
			if (null != bandSeek) {
				bandSeek.setMax(maxEqLevel - minEqLevel);
				bandSeek.setProgress(equalizer.g(band));
				bandSeek.setOnSeekBarChangeListener(bandSeekListener);
				bandSeek.setOnTouchListener(touchGuard);
				seekBar[band] = bandSeek;

				equalizerPanel.setVisibility(View.VISIBLE);
			}

		}
		i0_2 equalizer1 = NetworkApplication.instance.playbackController.getEffects().getEqualizerDialog(false);
		if (null != equalizer1) {
			presetSpinner = view.findViewById(R.id.spinnerPreset);
			ArrayList entries = new ArrayList<>();
			final OptionAdapter adapter = new OptionAdapter(this, "", entries);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// The preset count comes from the size of the list held in the equalizer's a field,
			// and each name comes from o(i).
			for (short i = 0; i < (short) ((SourceSelector) equalizer1.a).list.size(); i++) {
				entries.add(equalizer1.o(i));
			}

			presetSpinner.setAdapter(adapter);
			final short currentPreset = equalizer1.j();
			// Syncing after the bars are built replaces their initial progress with the offset
			// form used by syncBandLevels. The effect label is updated before the spinner
			// selection is set.
			syncBandLevels(currentPreset, seekBar, label);
			updatePresetLabel(view, equalizer1);
			presetSpinner.setSelection(currentPreset);
			SpinnerSelectionListener spinnerSelectionListener = new SpinnerSelectionListener(this, view, seekBar, label);
			// The selection listener gets the same view and arrays so it can resync the bars when
			// another preset is chosen.
			presetSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		}

		// One listener serves the list, save, reset and apply buttons, with the same view and
		// arrays as the spinner.
		EqualizerButtonListener btnListener = new EqualizerButtonListener(this, view, seekBar, label);
		view.findViewById(R.id.equilizer_btn_list).setOnClickListener(btnListener);
		view.findViewById(R.id.equilizer_btn_list).setBackground(ResourceHelper.getInstance().loadDrawable(18));
		view.findViewById(R.id.equilizer_btn_save).setOnClickListener(btnListener);
		view.findViewById(R.id.equilizer_btn_save).setBackground(ResourceHelper.getInstance().loadDrawable(12));
		view.findViewById(R.id.equilizer_btn_reset).setOnClickListener(btnListener);
		view.findViewById(R.id.equilizer_btn_reset).setBackground(ResourceHelper.getInstance().loadDrawable(38));
		view.findViewById(R.id.equilizer_btn_apply).setOnClickListener(btnListener);
		view.findViewById(R.id.equilizer_btn_apply).setBackground(ResourceHelper.getInstance().loadDrawable(26));
	}

	/**
	 * Page 0 is built in this order: loudness, bass boost, then equalizer. onCheckedChanged and
	 * playback event 13 rebuild the whole page through here.
	 */
	public void setupEqualizerView(final View view) {
		setupLoudnessEnhancer(view);
		setupBassBoost(view);
		setupEqualizerFxAndUI(view);
	}

	/**
	 * Shows the bar only when the manager can create the effect and getBassBoost(false) returns a
	 * controller. Otherwise the bar is hidden and the subtitle shown. Step buttons and the value
	 * label appear only when the manager's priority is 1.
	 */
	public void setupLoudnessEnhancer(final View view) {
		if (isEngineUnavailable())
			return;

		if (this.loudnessPanel == null) {
			loudnessPanel = view.findViewById(R.id.lnLoudnessEnhancer);
		}
		TextView enhancerTitle = view.findViewById(R.id.compat_loud_boost_title_lbl);
		enhancerTitle.setText(getLocalizedString(R.string.lbl_Loudness_gain));
		TextView enhancerSubtitle = view.findViewById(R.id.compat_loud_boost_subtitle_lbl);
		enhancerSubtitle.setText(getLocalizedString(R.string.lbl_bass_subtitle));

		if (NetworkApplication.instance.playbackController.getEffects().canCreateBassBoost()) {
			AppUtils.logDebug(tag, NativeStrings.getInstance().decodeInts(new int[]{}));
			GainController gainController = NetworkApplication.instance.playbackController.getEffects().getBassBoost(false);

			if (gainController != null) {
				AppUtils.logDebug(tag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
				loudnessPanel.setVisibility(View.VISIBLE);
				BaseSeekBar loudnessSeekBar = view.findViewById(R.id.loudnessboost);
				// rtl
				int layoutDirection = settings.hasLayoutDirection() ? settings.isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LOCALE;
				loudnessSeekBar.setLayoutDirection(layoutDirection);
				loudnessSeekBar.setVisibility(View.VISIBLE);
				if (NetworkApplication.instance.playbackController.getEffects().priority == 1) {

					StepClickListener clickListener2 = new StepClickListener(loudnessSeekBar, 2);
					view.findViewById(R.id.compat_loud_boost_dec).setVisibility(View.VISIBLE);
					view.findViewById(R.id.compat_loud_boost_dec).setBackground(ResourceHelper.getInstance().loadDrawable(25));
					view.findViewById(R.id.compat_loud_boost_add).setVisibility(View.VISIBLE);
					view.findViewById(R.id.compat_loud_boost_add).setBackground(ResourceHelper.getInstance().resolveDrawable(0, NetworkApplication.instance.theme.getTextColor(), false));
					view.findViewById(R.id.compat_loud_boost_dec).setOnClickListener(clickListener2);
					view.findViewById(R.id.compat_loud_boost_add).setOnClickListener(clickListener2);
				} else {

					view.findViewById(R.id.compat_loud_boost_dec).setVisibility(View.GONE);
					view.findViewById(R.id.compat_loud_boost_add).setVisibility(View.GONE);
				}

				try {
					// Progress is (targetGain - channelCount) / gain. For example, 1000, 0 and 10
					// give 100. A failure is retried once with the same expression, and a second
					// failure shows an unsupported toast and leaves the bar's progress unchanged.
					loudnessSeekBar.setProgress((int) ((gainController.getTargetGain() - gainController.getChannelCount()) / gainController.getGain()));
				} catch (Exception ex) {
					try {
						loudnessSeekBar.setProgress((int) ((gainController.getTargetGain() - gainController.getChannelCount()) / gainController.getGain()));
					} catch (Exception ex1) {
						CommonUtils.showToast(this, 1, getLocalizedString(R.string.error_unsupported));
					}
				}
				TextView loudnessLabel = view.findViewById(R.id.loundness_label_info);
				if (NetworkApplication.instance.playbackController.getEffects().priority == 1) {
					loudnessLabel.setVisibility(View.VISIBLE);
					// The label update is posted so it runs after the bar has been laid out,
					// matching the compact bass bars.
					loudnessSeekBar.post(new com.applovin.impl.adview.e0_2(this, loudnessSeekBar, loudnessLabel, gainController, 11));
				} else {
					loudnessLabel.setVisibility(View.GONE);
				}
				// SeekBarListener mode 2 handles this bar, even when its label is hidden.
				loudnessSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, loudnessLabel, 2));
			} else {

				view.findViewById(R.id.loudnessboost).setVisibility(View.GONE);
				view.findViewById(R.id.compat_loud_boost_subtitle_lbl).setVisibility(View.VISIBLE);
			}
		} else {
			view.findViewById(R.id.loudnessboost).setVisibility(View.GONE);
			view.findViewById(R.id.compat_loud_boost_subtitle_lbl).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hidden entirely at priority 1. Otherwise the spinner appears only when the device
	 * descriptors list a preset reverb and getPresetReverb(false) returns one, which this method
	 * then enables.
	 */
	public void setupReverb(final View view_root) {
		if (isEngineUnavailable())
			return;
		final AudioEffectManager sessAudioEffectManager = NetworkApplication.instance.playbackController.getEffects();
		if (sessAudioEffectManager.priority == 1) {
			view_root.findViewById(R.id.reverb_widget_body).setVisibility(View.GONE);
			return;
		}

		TextView reverbLabel = view_root.findViewById(R.id.reverb_title_lbl);
		reverbLabel.setText(getLocalizedString(R.string.lbl_audio_Reverb));
		TextView reverbSubtitleLabel = view_root.findViewById(R.id.reverb_title_lbl_sub);
		reverbSubtitleLabel.setText(getLocalizedString(R.string.lbl_bass_subtitle));

		boolean hasEffect = AudioEffectManager.hasEffect(NetworkApplication.instance.playbackController.getEffects().descriptors, AudioEffect.EFFECT_TYPE_PRESET_REVERB);
		if (hasEffect) {
			AudioEffect equal = NetworkApplication.instance.playbackController.getEffects().getPresetReverb(false);

			if (equal != null) {
				equal.setEnabled(true);

				Spinner spinnerRereverb = view_root.findViewById(R.id.spinnerReverb);

				final ArrayList strings = new ArrayList<>();
				// Room names come from ReverbRooms.roomIds(7) mapped through CodeMapper, so
				// spinner positions follow that id order.
				for (int roomId : ReverbRooms.roomIds(7)) {
					strings.add(CodeMapper.reverbRoomName(roomId));
				}
				final OptionAdapter adapter = new OptionAdapter(this, "", strings);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerRereverb.setAdapter(adapter);
				// stateCount is the stored position. onDestroy releases the reverb when it is 0.
				spinnerRereverb.setSelection(settings.stateCount);
				spinnerRereverb.setOnItemSelectedListener(new OptionSelectedListener(this, 1));
			} else {
				view_root.findViewById(R.id.spinnerReverb).setVisibility(View.GONE);
				view_root.findViewById(R.id.reverb_title_lbl_sub).setVisibility(View.VISIBLE);
			}
		} else {
			view_root.findViewById(R.id.spinnerReverb).setVisibility(View.GONE);
			view_root.findViewById(R.id.reverb_title_lbl_sub).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Page 1 is built in this order: virtualizer, reverb, speed, balance. The last two do not
	 * depend on the effect manager.
	 */
	public void setupSoundView(final View view) {
		setupVirtualizer(view);
		setupReverb(view);
		setupAudioSpeed(view);
		setupAudioBalance(view);
	}

	public void setupVirtualizer(final View view) {
		if (isEngineUnavailable())
			return;
		final AudioEffectManager sessAudioEffectManager = NetworkApplication.instance.playbackController.getEffects();
		// Hidden at priority 1, as reverb is.
		if (sessAudioEffectManager.priority == 1) {
			view.findViewById(R.id.audioVirtualizerView).setVisibility(View.GONE);
			return;
		}

		TextView audioVirtualTitleLabel = view.findViewById(R.id.audio_virtual_title_label);
		audioVirtualTitleLabel.setText(getLocalizedString(R.string.lbl_virtual_Surround));
		TextView audioVirtSubText = view.findViewById(R.id.audio_virtual_title_label_sub);
		audioVirtSubText.setText(getLocalizedString(R.string.lbl_bass_subtitle));
		// The panel is found and shown only on the first call. Later calls reach the same view
		// through the field.
		if (virtualizerPanel == null) {
			virtualizerPanel = view.findViewById(R.id.audioVirtualizerView);
			virtualizerPanel.setVisibility(View.VISIBLE);
		}
		boolean hasEffect = AudioEffectManager.hasEffect(NetworkApplication.instance.playbackController.getEffects().descriptors, AudioEffect.EFFECT_TYPE_VIRTUALIZER);
		if (hasEffect) {
			Virtualizer virtualizer = NetworkApplication.instance.playbackController.getEffects().getVirtualizer(false);
			if (virtualizer != null) {
				virtualizerPanel.setVisibility(View.VISIBLE);
				if (virtualizer.getStrengthSupported()) {
					try {
						SeekBar virtl_seek = view.findViewById(R.id.virtl_seek);
						virtl_seek.setVisibility(View.VISIBLE);
						// rtl support
						int layoutDirection = settings.hasLayoutDirection() ? settings.isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LOCALE;
						virtl_seek.setLayoutDirection(layoutDirection);
						short round = virtualizer.getRoundedStrength();
						// The bar shows the rounded strength divided by ten with integer division:
						// 1000 gives 100 and 555 gives 55.
						virtl_seek.setProgress(round / 10);
						virtl_seek.setOnSeekBarChangeListener(new EffectSeekBarListener(this, 0));
					} catch (Exception ex) {
						StatsReporter reporter = new StatsReporter();
						reporter.log(259, ex.getMessage() + NativeStrings.getInstance().decodeInts(new int[]{}) + ex.getClass().getSimpleName());
					}
				} else {
					view.findViewById(R.id.audio_virtual_title_label_sub).setVisibility(View.VISIBLE);
					view.findViewById(R.id.virtl_seek).setVisibility(View.GONE);
				}
			} else {
				view.findViewById(R.id.virtl_seek).setVisibility(View.GONE);
				view.findViewById(R.id.audio_virtual_title_label_sub).setVisibility(View.VISIBLE);
			}

		} else {
			view.findViewById(R.id.virtl_seek).setVisibility(View.GONE);
			view.findViewById(R.id.audio_virtual_title_label_sub).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds one line naming the effects stored with the preset. Index 0 of q() stands for bass,
	 * index 1 for virtualizer and index 2 for loudness, and a non-empty entry adds its localized
	 * name. A separator goes between names only when text is already present. If q() is empty, the
	 * label is set to the initial string.
	 */
	public final void updatePresetLabel(final View view, final i0_2 equalizer) {
		final String[] presets = equalizer.q();
		AppUtils.logDebug(tag, NativeStrings.getInstance().decodeInts(new int[]{}) + Arrays.toString(presets));
		String preset = NativeStrings.getInstance().decodeString("");
		if (presets.length > 0) {
			String bassPreset = presets[0];
			if (bassPreset != null && !bassPreset.isEmpty()) {
				preset = android.support.v4.media.d_2.m(preset).append(getLocalizedString(R.string.lbl_bass_effect)).toString();
			}
			String virtualPreset = presets[1];
			if (virtualPreset != null && !virtualPreset.isEmpty()) {
				if (!preset.isEmpty()) {
					preset = android.support.v4.media.d_2.m(preset).append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{}))).toString();
				}
				preset = android.support.v4.media.d_2.m(preset).append(getLocalizedString(R.string.lbl_virtual_effect)).toString();
			}
			String loudnessPreset = presets[2];
			if (loudnessPreset != null && !loudnessPreset.isEmpty()) {
				if (!preset.isEmpty()) {
					StringBuilder builder = android.support.v4.media.d_2.m(preset);
					preset = CodeMapper.appendDecoded(NativeStrings.getInstance(), new byte[]{}, builder);
				}
				preset = android.support.v4.media.d_2.m(preset).append(getLocalizedString(R.string.lbl_loudness_enhancer)).toString();
			}
		}
		TextView label_effect_ = view.findViewById(R.id.lbl_effect_);
		label_effect_.setText(preset);
	}

	/**
	 * The name field depends on how j() compares with n(). When equal, the field is empty with a
	 * new-name hint. When lower, it is filled and locked. When higher, it is filled and editable.
	 * Each check box starts checked when the preset's matching entry is non-empty. Save runs
	 * ActionTask with the field, all check boxes, the preset index and the root view, and Cancel
	 * only closes the dialog.
	 */
	public final void showPresetEditDialog(final View root, final i0_2 equalizer) {
		final View view = AppUtils.inflateAssetLayout(this, "");
		EditText editText = view.findViewById(R.id.eq_pset_name);
		final short selEffect = equalizer.j();
		final String selectedPresetName = equalizer.o(selEffect);
		if (selEffect == equalizer.n()) {
			editText.setHint(getLocalizedString(R.string.preset_new_name));
		} else if (selEffect < equalizer.n()) {
			editText.setText(selectedPresetName);
			editText.setEnabled(false);
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			editText.setText(selectedPresetName);
		}

		// Order matters: the three fixed effect boxes come first, then one box per connected
		// device name. The pre-check loop relies on that order.
		final ArrayList<CheckBox> checkBoxes = new ArrayList<>();
		OptionCheckBox checkBox = view.findViewById(R.id.opt_bass_fx);
		checkBox.setText(getLocalizedString(R.string.lbl_bass_effect));
		checkBoxes.add(checkBox);
		checkBox = view.findViewById(R.id.opt_virt_fx);
		checkBox.setText(getLocalizedString(R.string.lbl_virtual_effect));
		checkBoxes.add(checkBox);
		checkBox = view.findViewById(R.id.opt_loudness_fx);
		checkBox.setText(getLocalizedString(R.string.lbl_loudness_enhancer));
		checkBoxes.add(checkBox);

		PlayerController ctr = NetworkApplication.instance.playbackController;
		// Device boxes are added only when the service is bound and has a route manager.
		// collectConnectedDevices runs before the names are copied.
		BluetoothRouteManager routeManager = ctr.isServiceBound() ? ctr.playerService.mediaNotifier : null;
		if (null != routeManager) {
			routeManager.collectConnectedDevices();
			ArrayList<String> routeNames = new ArrayList<>(routeManager.connectedDeviceNames);

			// append one option per route name
			if (!routeNames.isEmpty()) {
				LinearLayout layout = view.findViewById(R.id.sp_indices);
				for (String route : routeNames) {
					final CheckBox checkBox_ = new OptionCheckBox(this);
					checkBox_.setText(route);
					checkBoxes.add(checkBox_);
					layout.addView(checkBox_);
				}
			}
		}
		final String[] presets = equalizer.q();
		if (presets.length > 0) {
			int indices = 3;
			final int offset = 3;
			// Device boxes are matched against presets from index 3 on, one index per box, in
			// order. The first match checks its box and ends the whole loop. With routes A and B
			// and presets[3] equal to "A", box A is checked and B is never compared.
			for (CheckBox option : checkBoxes) {
				if (option.getId() == R.id.opt_bass_fx) {
					if (presets[0] != null && !presets[0].isEmpty()) {
						option.setChecked(true);
					}
				} else if (option.getId() == R.id.opt_virt_fx) {
					if (presets[1] != null && !presets[1].isEmpty()) {
						option.setChecked(true);
					}
				} else if (option.getId() == R.id.opt_loudness_fx) {
					if (presets[2] != null && !presets[2].isEmpty()) {
						option.setChecked(true);
					}
				} else {
					if (presets.length > offset) {
						if (indices < presets.length && option.getText().equals(presets[indices])) {
							option.setChecked(true);
							break;
						}
						indices++;
					}
				}
			}
		}
		OverlayDialog dialog = new OverlayDialog(this);
		dialog.setTitle(getLocalizedString(R.string.eq_preset_name));
		dialog.setContent(view);

		dialog.setRightButton(getLocalizedString(R.string.lbl_save), new ActionTask(this, editText, checkBoxes, selEffect, root));
		dialog.setLeftButton(getLocalizedString(R.string.lbl_cancel), null);
		showDialog(dialog);
	}

	/**
	 * The value is scaled by ten to the power of decimal (at least ten, since decimal values below
	 * 1 keep div at 10). The integer part is then bumped up by one when the fraction is at least
	 * .5, and the result is scaled back. For example, 1.236 with 2 gives 123.6, then 124, then
	 * 1.24. Negative values truncate toward zero, so -1.26 with 1 gives -12.6, then -12, then
	 * -1.2.
	 */
	public static float roundToDecimals(float rawTemp, int decimal) {

		int div = 10;
		for (int i = 1; i < decimal; i++) {
			div *= 10;
		}
		rawTemp *= div;
		int tmp = (int) rawTemp;
		// round the decimal neatly
		rawTemp = rawTemp - tmp >= .5f ? tmp + 1 : tmp;
		return rawTemp / div;
	}

}
