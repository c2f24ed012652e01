/*
 * Handles one broadcast action and picks what to do from an integer index carried in the intent.
 * One index stops playback; the others post a notification that opens either a web link or the
 * splash screen when tapped. Before posting, the saved entry stored under that index has its
 * entryNumber reset and its play count raised, and on Android O and newer a notification channel
 * is registered first. The index is also the PendingIntent request code and the notification id,
 * so a later broadcast with the same index replaces the earlier notification.
 */
package app.backup.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.c0_2;

import app.base.PlaybackController;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.playlist.SavedEntry;
import app.settings.AppSettings;

import compat.AudioFocusHelper;
import notifications.NotificationBuilder;

import storage.db.NotificationChannels;

public class NotificationReceiver extends BroadcastReceiver {
  
  @Override
  public final void onReceive(Context context, Intent intent){
    String action = intent.getAction();
    // Broadcasts with no action, or with any action other than the one named by this string
    // resource, are ignored.
    if (action==null || !action.equals(context.getString(2131886081)))
      return;

    int index = intent.getIntExtra(context.getString(2131886080), 0);

    // Index 6560 only stops playback, and only if a controller exists; it posts no notification
    // and leaves saved entries alone.
    if (index == 6560) {
      PlaybackController pb=NetworkApplication.instance.playbackController;
      if (pb!=null) {
        pb.stopPlayback();
      }
    }
    else{
      Intent notificationIntent;
      // Index 6559 needs a non-empty URL extra. Without one, or if building the view intent
      // throws, the method returns before any entry is updated or any notification is posted.
      if (index==6559) {
        String messageUrl=intent.getStringExtra(context.getString(2131886082));
        if (messageUrl==null||messageUrl.isEmpty())
          return;
        try {
          notificationIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(messageUrl));
          notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|
                                      Intent.FLAG_ACTIVITY_MULTIPLE_TASK|
                                      Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
          
        } catch (Exception e) {
          return;
        }
      }
      else{
        // Every other index opens SplashActivity, which gets the index back as an extra under the
        // same key it was read from.
        notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.putExtra(context.getString(2131886080), index);
      }
  
      // The entry's string form is written to preferences under its id; apply() saves
      // asynchronously.
      SavedEntry se=AppSettings.getInstance().loadEntry(index);
      if (se!=null) {
        se.entryNumber =0;
        se.playCount++;
        AppSettings.getInstance().prefs.edit().putString(String.valueOf(se.id), se.toString()).apply();
      }
  
      // Channels exist only from API 26, so older versions post without registering one.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          NotificationChannels.prepare();
          NotificationChannel channel = AudioFocusHelper.createChannel();
          c0_2.q(channel);
          AudioFocusHelper.enableLights(channel);
          AudioFocusHelper.enableVibration(channel);
          channel.setVibrationPattern(new long[]{1000, 1000});
          NetworkApplication.instance.getSystemService(NotificationManager.class).createNotificationChannel(channel);
      }
  
      // Set the intent that will fire when the user taps the notification
	    PendingIntent notifyIntent = PendingIntent.getActivity(context, index, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	    
		  // Build the notification
      NotificationBuilder notificationBuilder =
        new NotificationBuilder(context, "n_a_ch_28");
		  notificationBuilder.setTitle(intent.getStringExtra(context.getString(2131886084)));
		  notificationBuilder.setText(intent.getStringExtra(context.getString(2131886083)));
		  notificationBuilder.contentIntent = notifyIntent;
		  notificationBuilder.setDefaults(1);
		  // Vibrate Led
		  notificationBuilder.notification.vibrate = new long[] {1000, 1000};
		  // The legacy LED colour and the 3000 ms on and off timings take effect only together
		  // with FLAG_SHOW_LIGHTS. The expression below clears that bit and then sets it again, so
		  // it ends up set.
		  notificationBuilder.notification
			  .ledARGB = Color.RED;
		  notificationBuilder.notification
			  .ledOnMS = 3000;
		  notificationBuilder.notification
			  .ledOffMS = 3000;
		  notificationBuilder.notification
			  .flags = notificationBuilder.notification.flags & ~Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_SHOW_LIGHTS;
      // Auto-cancel removes the notification once the user taps it.
      notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
  
      NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
      // Issue the notification
      manager.notify(index, notificationBuilder.build());
    }
  }
}
