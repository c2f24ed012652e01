package graphics;

/** One group of a vector image: ResourceHelper keeps one per path and compares them by index. */
public class VectorGroup {
}
