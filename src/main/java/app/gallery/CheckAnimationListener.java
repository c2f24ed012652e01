package app.gallery;


import com.player.app.R;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.list.BaseSelectionAdapter;

/**
 * Sets a row's final checked or unchecked state once its check animation ends. The row counts as
 * checked when current is greater than limit: the check icon is tinted and shown, and the row's
 * checkedTag is set. Otherwise the tag is cleared and the icon is hidden, so the checked state can
 * be read back from the tag.
 */
final public class CheckAnimationListener implements Animation.AnimationListener {
	public final RecyclerView.Adapter holder;
	public final int kind;
	
	final public float current;
	final public float limit;
	final public View root;
	
	@Override
	final public void onAnimationEnd(Animation animation) {
		ImageView checkIcon;
		Integer tag;
		
		// Kind 0 takes the accent color from the application theme. Any other kind takes it from
		// the adapter's presenter theme, so holder must then be a BaseSelectionAdapter or the cast
		// fails.
		switch (kind) {
			case 0:
				// The test is strictly greater: current 1.0 with limit 0.0 checks the row, while
				// equal values fall through to the unchecked branch.
				if (current > limit) {
					checkIcon = (ImageView) root.findViewById(R.id.checkIcon);
					checkIcon.setColorFilter(NetworkApplication.instance.theme.getAccentColor());
					checkIcon.setVisibility(View.VISIBLE);
					// The checked tag holds its own key as value
					tag = R.id.checkedTag;
					root.setTag(R.id.checkedTag, tag);
				}
				else {
					root.setTag(R.id.checkedTag, (Integer) null);
					checkIcon = (ImageView) root.findViewById(R.id.checkIcon);
					checkIcon.setVisibility(View.GONE);
				}
				break;
			default:
				if (current > limit) {
					checkIcon = (ImageView) root.findViewById(R.id.checkIcon);
					checkIcon.setColorFilter(((BaseSelectionAdapter) holder).presenter.theme.getAccentColor());
					checkIcon.setVisibility(View.VISIBLE);
					tag = R.id.checkedTag;
					root.setTag(R.id.checkedTag, tag);
				}
				else {
					root.setTag(R.id.checkedTag, (Integer) null);
					checkIcon = (ImageView) root.findViewById(R.id.checkIcon);
					checkIcon.setVisibility(View.GONE);
				}
				break;
		}
	}
	
	public CheckAnimationListener(RecyclerView.Adapter holder, final float f, final float f2, View root, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.current = f;
		this.limit = f2;
		this.root = root;
	}
	
	final public void onAnimationRepeat(Animation animation) {
	}
	
	final public void onAnimationStart(Animation animation) {
	}
}
