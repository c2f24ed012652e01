/*
 * Base for player back ends. Subclasses supply source loading, transport control, position,
 * duration and speed. This class keeps the shared wiring: the type code, source string, effect
 * manager, service listener, callback and audio route. Callers attach the listener and callback
 * through setters, and a route update stores state and name together in one call.
 */
package media.base;

import android.content.ContextWrapper;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.IOException;

import util.nativestrings.NativeStrings;

import app.media3.MessageForwarder;
import app.media3.PlaybackCallback;
import app.media3.PlaybackService;

import app.player.ui2.AudioEffectManager;

public abstract class AbstractMediaPlayer {
   /**
    * Fixed at construction; each subclass passes its own type code.
    */
   public final int type;
   public String source = NativeStrings.getInstance().decodeInts(new int[]{1079336247, 443029042, 538580998});
   public AudioEffectManager dataSource;
   public PlaybackService listener;
   /**
    * Null until setCallback is called, so code that uses it has to handle a missing callback.
    */
   public PlaybackCallback callback = null;

   public AbstractMediaPlayer(int type) {
      this.type = type;
   }

   public abstract int getPosition();

   public abstract int getDuration();

   public void setListener(PlaybackService listener) {
      this.listener = listener;
   }

   public abstract void setSourceUri(ContextWrapper context, Uri uri) throws IOException;

   public abstract void setSourceDescriptor(FileDescriptor descriptor) throws IOException;

   public abstract void setSourcePath(String path) throws IOException;

   public abstract void loadSource(MessageForwarder forwarder, String name);


   public abstract void setSpeed(float speed);

   public abstract void setVolume(float left, float right);

   public abstract void start();

   public abstract void reset();

   public abstract void seekTo(int position);

   /** The audio route the player plays to: its state (as BluetoothRouteManager gives it) and device name. */
   public int routeState;
   public String routeName;

   /**
    * Both route fields are overwritten in the same call, so they describe the same device.
    */
   public void setRouteState(int state, String deviceName) {
      this.routeState = state;
      this.routeName = deviceName;
   }

   public void setCallback(PlaybackCallback callback) {
      this.callback = callback;
   }

   public abstract void pause();

   public abstract boolean isPlaying();

   public abstract void releasePlayer();

   public abstract void stop();

   public abstract void setUp();
}
