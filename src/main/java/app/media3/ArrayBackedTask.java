/*
 * Media entry built from a string array, with its type set to 102.
 */
package app.media3;

import app.content.MediaEntry;

public final class ArrayBackedTask extends MediaEntry {
   public ArrayBackedTask(String[] values) {
      super(values);
      this.type = 102;
   }
}
