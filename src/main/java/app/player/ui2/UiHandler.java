/*
 * Runs player UI updates on the main looper, keyed by message.what. Code 1 refreshes progress and
 * reschedules itself while playing, 4 sets new item artwork and fades the cover out, and 5 shows a
 * cover bitmap directly or through BitmapFadeThread. Any other code is ignored, and all UI state
 * lives on the owning PlayerActivity.
 */
package app.player.ui2;

import app.player.PlayerActivity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.overlay.AnimationCallback;

import util.nativestrings.NativeStrings;

public abstract class UiHandler extends Handler {
	public final PlayerActivity owner;

	public UiHandler(PlayerActivity owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		PlayerActivity activity = this.owner;
		switch (message.what) {
		case 1:
			if (NetworkApplication.instance.playbackController.isPlaying()) {
				activity.updateProgress();
				if (NetworkApplication.instance.playbackController.isServiceBound()) {
					// The tick repeats only while the service is bound. On Android 9 (P) it waits
					// 2000 ms between ticks, on every other version 1000 ms.
					int delay = android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.P ? 2000
							: 1000;

					this.sendMessageDelayed(this.obtainMessage(1),
							delay);
				}
			} else if (NetworkApplication.instance.playbackController
					.isPrepared()) {
				// Once playback stops with media still prepared, the tick loop ends and the player
				// is set to state 0.
				activity.setPlayingState(0);
			}
			break;
		case 2:
		case 3:
		default:
			break;
		case 4:
			Bitmap art = null;

			if (message.obj != null) {
				art = (Bitmap) message.obj;
			}

			activity.itemTypeView.setItemThumb(art != null ? new BitmapDrawable(
					activity.getResources(), art) : null);
			if (activity.coverView.getVisibility() == View.VISIBLE) {
				// Both fade animations are loaded once, on the first artwork change while the
				// cover is visible.
				if (activity.inAnimation == null) {
					activity.inAnimation = AnimationUtils.loadAnimation(activity,
							android.R.anim.fade_in);
					activity.outAnimation = AnimationUtils.loadAnimation(activity,
							android.R.anim.fade_out);
				}
				activity.outAnimation
						.setAnimationListener(new AnimationCallback(2,
								activity, art));
				activity.coverView.startAnimation(activity.outAnimation);
			}
			break;
		case 5:
			if (message.obj != null) {
				Bitmap bitmap = (Bitmap) message.obj;
				// In low-memory mode the bitmap is shown at once, without a fade thread.
				if (activity.lowMemory) {
					activity.coverView.setImageBitmap(bitmap);
				} else {
					// Fingerprint the bitmap from three of its pixels.
					String hash = bitmap.getPixel(3, 3)
							+ NativeStrings.getInstance().decodeString("")
							+ bitmap.getPixel(bitmap.getWidth() / 2,
									bitmap.getHeight() / 2)
							+ NativeStrings.getInstance().decodeBytes(new byte[] {})
							+ bitmap.getPixel(bitmap.getWidth() - 1,
									bitmap.getHeight() - 1);
					// A running thread with a different fingerprint is only told to stop, and no
					// new thread starts for this bitmap. A matching fingerprint leaves it running.
					if (activity.fadeThread != null) {
						if (!activity.fadeThread.title.equals(hash)) {
							activity.fadeThread.running = false;
						}
					} else {
						activity.fadeThread = new BitmapFadeThread(
								activity, bitmap, hash);
						activity.fadeThread.start();
					}
				}
			}
			break;

		}
	}
}
