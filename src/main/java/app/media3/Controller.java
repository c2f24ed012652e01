/*
 * Gives step controllers a shared base that holds the PrefsStore instance, a CloudBackupManager
 * owner and a SyncController client, starts at step 1 and inactive, and leaves applyState to
 * subclasses.
 */
package app.media3;

import app.config.PrefsStore;
import app.player.ui2.SyncController;
import cloud.zenvevia.CloudBackupManager;

public abstract class Controller {

   public final PrefsStore status;
   public final SyncController client;
   public final CloudBackupManager owner;
   public boolean active;
   public int step;


   public Controller(CloudBackupManager owner, SyncController client) {
      this.status = PrefsStore.instance;

      this.step = 1;
      this.active = false;
      this.owner = owner;
      this.client = client;
   }

   public abstract void applyState(boolean enabled);
}
