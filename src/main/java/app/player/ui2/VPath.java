/*
 * Base for path leaves: a name, flags and a PathNode array managed through PathUtils.
 */
package app.player.ui2;

import pathdata.PathNode;
import pathdata.PathUtils;

public abstract class VPath extends VNode {
	
	public String pathName;
	public int pathFlags;
	
	public PathNode pathData[] = null;
	public int changingConfigs = 0;
	
	public void setPathData(final PathNode[] data) {
		boolean canMorph = PathUtils.canMorph(pathData, data);
		
		// If canMorph says no, pathData becomes a new array from deepCopyNodes; otherwise the
		// current array stays and updateNodes receives it along with data.
		if (!canMorph) {
			pathData = PathUtils.deepCopyNodes(data);
		} else {
			PathUtils.updateNodes(pathData, data);
		}
	}
	
	public VPath(VPath copy) {
		pathName = copy.pathName;
		pathFlags = copy.pathFlags;
		pathData = PathUtils.deepCopyNodes(copy.pathData);
	}
	
	public VPath() {
	}
}
