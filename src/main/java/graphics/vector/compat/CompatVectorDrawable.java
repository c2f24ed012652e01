package graphics.vector.compat;

import vectors.VectorDrawableBase;

/** The vector image made from a platform VectorDrawable's constant state. */
public class CompatVectorDrawable extends VectorDrawableBase {
}
