/*
 * Callback contract that receives a new volume as a float.
 */
package app.audio3;

public interface VolumeSetter {

    void setVolume(float volume);

}
