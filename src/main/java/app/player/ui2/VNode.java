/*
 * Base tree node: by default it is not stateful and ignores state changes.
 */
package app.player.ui2;

public abstract class VNode {
	
	public boolean isStateful() {
		return false;
	}
	
	public boolean setState(final int[] stateSet) {
		return false;
	}
	
}
