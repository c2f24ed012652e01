/*
 * Adapts the platform BassBoost to AudioEffect2, scaling strength by ten on the way in and out,
 * while the level calls do nothing and report zero.
 */
package app.player.ui2;

import android.media.audiofx.BassBoost;

import util.nativestrings.NativeStrings;

import app.media3.AudioEffect2;

// simple Wrappers
public final class BassBoostControl extends BassBoost implements AudioEffect2 {
	@Override public String getName() { return NativeStrings.getInstance().decodeString(""); }
	@Override public void setLevel(int level) { }
	@Override public int getLevel() { return 0;}
	/**
	 * Rounded strength divided by ten, e.g. 500 gives 50, which undoes setStrength2's scaling.
	 */
	@Override public int getMaxLevel() { return getRoundedStrength()/10; }

	public BassBoostControl(int audioSession) { super(0, audioSession); }
	/**
	 * Multiplies by ten before narrowing to short, so 50 sets strength 500.
	 */
	@Override public void setStrength2(int strength) { setStrength((short) (int) (10*strength)); }
	@Override public void release() {super.release();}
	@Override public int setEnabled(boolean enabled) {return super.setEnabled(enabled);}
}
