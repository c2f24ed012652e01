/*
 * A VPath subtype with no state of its own; copying defers to VPath.
 */
package app.player.ui2;

public final class GroupState extends VPath {
    public GroupState() {
    }

    public GroupState(GroupState target) {
        super(target);
    }
}
