package app.media3;

import app.collection.Collection2;

public final class ArrayBackedTask extends Collection2 {
   public ArrayBackedTask(String[] values) {
      super(values);
      this.type = 102;
   }
}
