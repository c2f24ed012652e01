/*
 * A group node in a vector node tree: it holds transform values, a name and an ordered list of
 * child groups and paths. The copy constructor rebuilds a whole subtree by recursing into child
 * groups and copying paths through their own copy constructors, and it records every named group
 * and path in the caller's targets map. isStateful reports whether any child is stateful, and
 * setState forwards the state to every child.
 */
package app.player.ui2;

import android.graphics.Matrix;

import java.util.ArrayList;

import android.util.ArrayMap;

import util.nativestrings.NativeStrings;

public final class VGroup extends VNode {
	
	public final Matrix localMatrix = new Matrix();
	
	// Child collection
	public final ArrayList children = new ArrayList<>();
	
	// Transformation state
	public float rotation = 0;
	public float pivotX = 0;
	public float pivotY = 0;
	public float scaleX = 1;
	public float scaleY = 1;
	public float translateX = 0;
	public float translateY = 0;
	
	public final Matrix stackMatrix = new Matrix();
	
	public String groupName = null;
	public int changingConfigs;
	
	/**
	 * The same targetsMap is passed down the recursion, so after the outer call it holds each
	 * named node of the subtree. When names repeat, the node visited later in this depth-first
	 * order replaces the earlier entry, and a child can replace its own parent group.
	 */
	public VGroup(VGroup oldVGroup, ArrayMap targetsMap) {
		rotation = oldVGroup.rotation;
		pivotX = oldVGroup.pivotX;
		pivotY = oldVGroup.pivotY;
		scaleX = oldVGroup.scaleX;
		scaleY = oldVGroup.scaleY;
		translateX = oldVGroup.translateX;
		translateY = oldVGroup.translateY;
		groupName = oldVGroup.groupName;
		changingConfigs = oldVGroup.changingConfigs;
		
		if (groupName != null) targetsMap.put(groupName, this);
		
		// Copies the matrix values, so the new group does not share the old Matrix object.
		stackMatrix.set(oldVGroup.stackMatrix);
		
		final ArrayList oldChildren = oldVGroup.children;
		
		for (int i = 0; i < oldChildren.size(); i++) {
			final Object child = oldChildren.get(i);
			
			// Any child other than a VGroup, PathState or GroupState throws IllegalStateException.
			if (child instanceof VGroup) {
				final VGroup oldChild = (VGroup) child;
				children.add(new VGroup(oldChild, targetsMap));
			} else {
				VPath newPath = null;
				if (child instanceof PathState) {
					final PathState oldPath = (PathState) child;
					newPath = new PathState(oldPath);
				} else if (child instanceof GroupState) {
					final GroupState oldFullPath = (GroupState) child;
					newPath = new GroupState(oldFullPath);
				} else {
					throw new IllegalStateException(NativeStrings.getInstance().decodeString(""));
				}
				
				children.add(newPath);
				
				if (newPath.pathName != null) {
					targetsMap.put(newPath.pathName, newPath);
				}
			}
		}
	}
	
	@Override
	public final boolean isStateful() {
		for (int i = 0; i < children.size(); i++) {
			VNode node = (VNode) children.get(i);
			if (node.isStateful()) return true;
		}
		
		return false;
	}
	
	@Override
	public final boolean setState(final int[] stateSet) {
		boolean changed = false;
		for (int i = 0; i < children.size(); i++) {
			VNode child = (VNode) children.get(i);
			
			// Uses |= rather than || so every child receives the new state even after an earlier
			// one reports a change.
			changed |= child.setState(stateSet);
		}
		
		return changed;
	}
	
	public VGroup() {
	}
}
