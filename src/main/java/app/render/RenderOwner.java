package app.render;

/** The renderer whose sample ranges a FloatRangeTask works on. */
public interface RenderOwner {
}
