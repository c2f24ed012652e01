package base;

/**
 * Any object printed by CompatUtils.toDebugString.
 */
public interface ObjectBase {
}
