/*
 * Dispatches on the action code given at construction, calling the owner's sign-in client and
 * posting any result back through the owner.
 */
package app.player.ui2;

import java.util.ArrayList;

import app.cache.TaggedValue;

// Runs one backup action, chosen by its code, on the host's backup manager
public final class BackupTask implements Runnable {
	public final int action;
	public final SyncController owner;


	public BackupTask(int i, SyncController o) {
		action =i;
		owner=o;
	}
		@SuppressWarnings( {"unchecked", "ConstantConditions"} ) @Override
		public void run() {
			switch (action) {
				// Code 0 posts TaggedValue(15) when backups already exist; otherwise it calls
				// startSync(2, true).
				case 0: if (owner.signInClient.hasAlreadyBackedUpFiles() ){ owner.postEvent(new TaggedValue (15)); }
					else {owner.startSync(2,true);}
					break;
				// The list stays null unless the client exists and is fully signed in, so the
				// posted TaggedValue then wraps null.
				case 1: ArrayList<String> fileList=null;
					if (owner.signInClient!=null) {
						if (owner.signInClient.isSignInFully()) {
							fileList=   owner.signInClient.getBackedUpList();
							}
						}
					owner.postEvent( new TaggedValue (fileList));
					break;
				default: owner.signInClient.logOut();break;
				}}



	}
