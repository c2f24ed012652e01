package encoding;

/** The languages of a translator, as its usage events name them. */
public final class ComponentSpec {
    public final String source;
    public final String target;

    public ComponentSpec(String source, String target) {
        this.source = source;
        this.target = target;
    }
}
