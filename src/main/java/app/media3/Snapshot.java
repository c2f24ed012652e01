/*
 * Holds an immutable timestamp, flags value and label. toString renders them as one line of text,
 * with the flags shown through CodeMapper.avLogLevelName.
 */
package app.media3;

import util.nativestrings.NativeStrings;

public final class Snapshot {

   public final String label;
   public final long timestamp;
   public final int flags;

   public Snapshot(long timestamp, int flags, String label) {
      this.timestamp = timestamp;
      this.flags = flags;
      this.label = label;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
      sb.append(NativeStrings.getInstance().decodeInts(new int[]{}));
      sb.append(this.timestamp);
      sb.append(NativeStrings.getInstance().decodeInts(new int[]{}));
      // The flags appear as the name avLogLevelName returns, not as a number.
      sb.append(CodeMapper.avLogLevelName(this.flags));
      sb.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
      sb.append(NativeStrings.getInstance().decodeInts(new int[]{}));
      return android.support.v4.media.d_2.k(sb, this.label, "'}");
   }
}
