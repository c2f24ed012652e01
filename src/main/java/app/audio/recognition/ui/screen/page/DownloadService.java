/*
 * Runs a bound Android service that returns one binder, creates a low-importance notification
 * channel on API 26 and later, queues background tasks, and handles a stop command. onStartCommand
 * looks for the value 111 under the EXTRA_COMMAND key. When it finds it, the service pauses the
 * shared PlaybackManager and drops its singleton. It then releases the current session, unbinds
 * the player connection and empties the picker activity's list before leaving the foreground and
 * stopping itself. Any other intent falls through to the default Service handling.
 */
package app.audio.recognition.ui.screen.page;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.appcompat.app.c0_2;
import androidx.recyclerview.widget.c_2;

import app.media3.TrackedRequest;
import app.signature.MediaScanThread;
import app.tasks.TaskQueue;
import app.work.TaskScheduler;
import app.audio3.PlaybackManager;
import app.cache.ServiceBinder;
import app.cache.TorrentListAdapter;
import app.norbevex.PendingAttachment;

import com.google.android.gms.internal.ads.fr0;


import java.util.ArrayList;

import app.bridge.Lnw5vdzqeNv3ybowjx;

import storage.db.DatabaseHelper;

import util.nativestrings.StringDecoder;

import compat.AudioFocusHelper;

public class DownloadService extends Service
{
    public static final String CHANNEL_ID=StringDecoder.getInstance().decodeInts(new int[]{});
    /**
     * Extra key read in onStartCommand; a missing extra counts as 0, so it never triggers the stop
     * path.
     */
    public final String EXTRA_COMMAND=StringDecoder.getInstance().decodeBytes(new byte[]{});
    /**
     * Built once with this service, so onBind hands every client the same instance.
     */
    public final ServiceBinder binder=new ServiceBinder(this);
    public MediaScanThread controller;
    /**
     * Wraps the path and speed into a task and submits it to the scheduler's TaskQueue with the
     * false flag and a tag.
     */
    public final void enqueueTask(String mediaPath,float speed)
    {
        TaskScheduler scheduler=TaskScheduler.getInstance();
        c_2 task=new c_2(new fr0(this,mediaPath,speed));
        ((TaskQueue)scheduler.queue).submit(task,false,StringDecoder.getInstance().decodeInts(new int[]{}));
    }
    @Override
    public final IBinder onBind(Intent intent)
    {
        return this.binder;
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // Notification channels exist only from API 26, so older devices skip both channel
        // creation and the DatabaseHelper.prepare call.
        if(Build.VERSION.SDK_INT>=26)
        {
            String channelName=StringDecoder.getInstance().decodeInts(new int[]{});
            String channelDescription=StringDecoder.getInstance().decodeInts(new int[]{});
            DatabaseHelper.prepare();
            NotificationChannel notificationChannel=new NotificationChannel(CHANNEL_ID,channelName,NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(channelDescription);
            AudioFocusHelper.configureChannel(notificationChannel);
            c0_2.q(notificationChannel);
            NotificationManager notificationManager=this.getSystemService(NotificationManager.class);
            // The app cannot change a channel's importance after it is registered, so all
            // configuration comes before this call.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent,int flags,int startId)
    {
        // The intent can be null when the system restarts the service, so it is checked before the
        // extra is read.
        if((intent!=null)&&(intent.getIntExtra(this.EXTRA_COMMAND,0)==111))
        {
            PlaybackManager musicPlayerManager=PlaybackManager.getInstance();
            musicPlayerManager.paused=true;
            // The singleton is cleared after a local reference is taken, so the steps below still
            // act on the old manager.
            PlaybackManager.instance=null;
            PendingAttachment p=musicPlayerManager.currentTrack;
            if(p!=null)
            {
                TrackedRequest videoPlaybackView=p.source.session;
                // Only a session whose status is 2 has its id passed on.
                if((videoPlaybackView!=null)&&(videoPlaybackView.status==2))
                {
                    Lnw5vdzqeNv3ybowjx.vf712e5d27be63ddab23a030b385b2480(videoPlaybackView.id);
                }
            }
            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // it is called only when a callback is set.
            if(musicPlayerManager.callback!=null)
            {
                NetworkApplication.instance.unbindService(musicPlayerManager.handler);
            }
            musicPlayerManager.callback=null;
            FilePickerActivity activity=musicPlayerManager.activity;
            if(activity!=null)
            {
                TorrentListAdapter torrentListAdapter=activity.listAdapter;
                // Gives the adapter a new empty list instead of clearing the old one, then redraws
                // it.
                torrentListAdapter.items=new ArrayList();
                torrentListAdapter.notifyDataSetChanged();
                musicPlayerManager.activity=null;
            }
            // Flag 1 is STOP_FOREGROUND_REMOVE, which also removes the foreground notification.
            this.stopForeground(1);
            this.stopSelf();
        }
        return super.onStartCommand(intent,flags,startId);
    }
}
