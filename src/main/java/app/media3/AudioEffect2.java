/*
 * Contract for an audio effect with a name, a level range and a strength setting, plus release.
 */
package app.media3;

public interface AudioEffect2 {
   String getName();

   int getMaxLevel();

   int getLevel();

   int setEnabled(boolean enabled);

   void setLevel(int level);

   void setStrength2(int strength);

   boolean getStrengthSupported();

   void release();
}
