/*
 * Builds a rating overlay with a five-star bar, an optional thank-you line and later and rate-now
 * buttons, and keeps launch and rating counters in a stored string. show bumps the launch count
 * before displaying, and RatingChangeListener calls openAppStore on a five-star touch.
 * updateRatingCount reads the region preference, splits it into parts, adjusts two numbers and
 * saves the result under the rating-count key, while restoreRatingCount rebuilds that string from
 * a passed two-number string.
 */
package app.player.ui2;


import com.player.app.R;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Arrays;

import util.nativestrings.NativeStrings;

import app.media3.BaseAdActivity;
import app.media3.CodeMapper;

import app.overlay.OverlayDialog;

import app.cache.PlayerBaseActivity;

import app.settings2.PrefsStore;

import ui.ViewCompatHelper;

import app.content.AppUtils;

public final class RatingDialog extends OverlayDialog
	{
	public RatingDialog(final PlayerBaseActivity host)
		{
		super (host);
		maxRows =0;
		addContent(R.layout.overlay_rating, "");
		TextView info= currentContent.findViewById(R.id.introductionText);
		info.setText(host.getLocalizedString(R.string.rating_introduction));
		final RatingBar rateBar=currentContent.findViewById(R.id.ratingBar);
		rateBar.setNumStars(5);
		rateBar.setMax(5);
		// A 0.1 step lets touches land on fractions, which RatingChangeListener rounds up to whole
		// stars.
		rateBar.setStepSize(0.1f);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {ViewCompatHelper.applyRatingBarStyle(rateBar);}
		// Set before the listener is attached, so this starting value triggers nothing.
		rateBar.setRating(5);
		rateBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		String thank= host.getLocalizedString(R.string.thanks);
		// The thank-you line is shown only when the localized string is not null.
		if (thank !=null){
			TextView thank1 = overlayRoot.findViewById(R.id.shortInfo);
			thank1.setText(thank);
			thank1.setVisibility(View.VISIBLE);
			thank1.setGravity(Gravity.CENTER_HORIZONTAL);
			}
		setLeftButton(host.getLocalizedString(R.string.later), null);
		cancelable =true;
		setRightButton(host.getLocalizedString(R.string.rate_now_button), new com.applovin.exoplayer2.a.v_2(this,rateBar,host,10));
		}
	public void openAppStore() {
		BaseAdActivity host = this.host;
		// Opens the market URL with the package name appended, falling back to the web store URL
		// built the same way.
		AppUtils.openUrlWithFallback(host,host.getLocalizedString(R.string.market_url)+host.getPackageName(), host.getLocalizedString(R.string.url_market_google)+host.getPackageName());
		}
	@Override
	public boolean show() {
		// Passing usageTimes 0 also resets the rating total to zero.
		updateRatingCount(1, 0);//add 1 to the launch count
		return super.show();
	}
		/**
		 * Parses the stored string as a prefix plus a pair of integers, rating total then usage
		 * count; usageCount grows by launchCount, and totalRatings grows by usageTimes when
		 * positive or resets to 0 otherwise. E.g. total 4 and count 7 with arguments (1, 0) give
		 * total 0 and count 8.
		 */
		public static void updateRatingCount(int launchCount,int usageTimes) {
			try {
				String region = PrefsStore.getInstance().getRegion();
				AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{})+region);
				String[] nameValuePairs = region.split(NativeStrings.getInstance().decodeString(""));
				AppUtils.logLong(NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeInts(new int[]{}) + Arrays.toString(nameValuePairs));
				// The second part must hold two numbers; a missing part or a non-number throws and
				// is caught below, leaving the stored value unchanged.
				String[] launchValuePairs = nameValuePairs[1].split(NativeStrings.getInstance().decodeString(""));
				int totalRatings = Integer.parseInt(launchValuePairs[0]);
				int usageCount = Integer.parseInt(launchValuePairs[1]);
				usageCount += launchCount;
				if(usageTimes>0) {totalRatings += usageTimes;}else { totalRatings=0; }
				// Reassembles the prefix, total and count with fixed separators before saving.
				region = nameValuePairs[0] +
					NativeStrings.getInstance().decodeString( NativeStrings.getInstance().decodeBytes(new byte[]{}))+
					totalRatings+
					NativeStrings.getInstance().decodeInts(new int[]{}) +
					usageCount;
				AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{})+region);
				PrefsStore prefs = PrefsStore.getInstance();
				prefs.editor.putString(prefs.ratingCountKey, region).apply();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * Takes a two-number string, total then count; parse failures on this input are not caught
		 * here and reach the caller.
		 */
		public static void restoreRatingCount(String region){
			String[] CountValuePairs = region.split(NativeStrings.getInstance().decodeInts(new int[]{}));
			int totalRatings = Integer.parseInt(CountValuePairs[0]);
			int usageCount = Integer.parseInt(CountValuePairs[1]);
			String existingRegion =PrefsStore.getInstance().getRegion();
			// With no existing value, both counts are written followed by fixed trailing pieces.
			if (existingRegion.isEmpty()){
				PrefsStore prefs = PrefsStore.getInstance();
				region=(totalRatings+
					NativeStrings.getInstance().decodeString("")+
					usageCount+
					NativeStrings.getInstance().decodeInts(new int[]{}) +
					NativeStrings.getInstance().decodeInts(new int[]{})+
					NativeStrings.getInstance().decodeString("") +
					NativeStrings.getInstance().decodeString(""));
				prefs.editor.putString(prefs.ratingCountKey, region).apply();
			} else {
				try {
					String[] existingValuePairs = existingRegion.split(NativeStrings.getInstance().decodeBytes(new byte[]{}));
					PrefsStore prefs = PrefsStore.getInstance();
					// Keeps the second part of the existing string after the new counts.
					region = totalRatings +
						NativeStrings.getInstance().decodeInts(new int[]{})+
						usageCount +
						NativeStrings.getInstance().decodeInts(new int[]{})+
						existingValuePairs[1];
					prefs.editor.putString(prefs.ratingCountKey, region).apply();
				} catch (Exception e) {
					PrefsStore prefs = PrefsStore.getInstance();
					StringBuilder builder = new StringBuilder().append(totalRatings)
							.append(NativeStrings.getInstance().decodeString(""))
							.append(usageCount)
							.append(NativeStrings.getInstance().decodeInts(new int[]{}))
							.append(NativeStrings.getInstance().decodeInts(new int[]{}))
							.append(NativeStrings.getInstance().decodeInts(new int[]{}));
					region = CodeMapper.appendDecoded(NativeStrings.getInstance(), new byte[]{}, builder);
					prefs.editor.putString(prefs.ratingCountKey, region).apply();
				}
			}
		}
		}
