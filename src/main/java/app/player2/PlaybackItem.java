/*
 * A MediaItem of type 2, built from an id and a display name. Its key carries the class's simple
 * name as a prefix, and two items count as the same when their display names match.
 */
package app.player2;

import util.nativestrings.NativeStrings;

import app.cache.MediaItem;

public final class PlaybackItem extends MediaItem {
   static {
      NativeStrings.getInstance().decodeBytes(new byte[] {});
   }

   public PlaybackItem(final long n, final String s) {
      super(s, null, n);
      type = 2;
   }

   @Override
   public final Object clone() {
      final PlaybackItem playbackItem = new PlaybackItem(id, displayName);
      // The constructor sets only the id and name, so copyTo fills in the rest of the state.
      copyTo(playbackItem);
      return playbackItem;
   }

   @Override
   public final void setId(final long n, final String key) {
      super.setId(n, key);
      // For example, if super.setId leaves the key "abc", it becomes "PlaybackItemabc".
      super.key = PlaybackItem.class.getSimpleName() + super.key;
   }

   @Override
   public final boolean isSameItem(final MediaItem mediaItem) {
      return displayName.equals(mediaItem.displayName);
   }
}
