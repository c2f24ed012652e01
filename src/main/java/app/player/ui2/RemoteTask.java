/*
 * Scans the music library with a ProgressController for the activity, then posts an ActionTask2 on
 * the UI thread. Mode 0 follows up with ActionTask2 mode 1, which loads the item for key. Any
 * other mode follows up with mode 3, which resolves key to the activity's current item. If the
 * scan throws, the stack trace is printed and nothing is posted.
 */
package app.player.ui2;

import app.player.PlayerActivity;

import app.content.MusicLibrary;
import app.progress.ProgressController;

public final class RemoteTask implements Runnable {
	public final MusicLibrary repository;
	public final PlayerActivity activity;
	public final String key;
	public final int mode;
	
	public RemoteTask(final PlayerActivity activity, final MusicLibrary repository, final String key, final int mode) {
		super();
		this.mode=mode;
		this.activity = activity;
		this.repository = repository;
		this.key=key;
	}

	@Override public final void run() {
		switch(mode) {
			case 0:
				try {
					repository.scanMedia(new ProgressController(activity), -1, false);
					activity.runOnUiThread(new ActionTask2(this, 1));
				} catch (final Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				try {
					repository.scanMedia(new ProgressController(activity), -1, false);
					activity.runOnUiThread(new ActionTask2(this, 3));
				} catch (final Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
