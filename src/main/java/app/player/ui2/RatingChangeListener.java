/*
 * Rounds a touched rating up to a whole star and, at five stars, records that the user rated,
 * closes the dialog and opens the store page.
 */
package app.player.ui2;

import android.widget.RatingBar;

import app.settings2.PrefsStore;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	public final RatingDialog owner;
	
	public RatingChangeListener(RatingDialog owner) {
		this.owner = owner;
	}


	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromTouch) {
		
		// Ignore programmatic rating changes
		if (fromTouch) {
			
			// Rounding up turns 4.1 into 5; setRating then fires this listener again with
			// fromTouch false, which the check above ignores.
			rating = (float) Math.ceil(rating);
			ratingBar.setRating(rating);
			
			if (rating == 5f) {
				PrefsStore prefs = PrefsStore.getInstance();
				prefs.editor.putBoolean(prefs.ratedKey, true).apply();
				owner.dismiss();
				
				owner.openAppStore();
			}
			
			
		}
	}
	
	
}
