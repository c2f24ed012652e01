package runtime;

/** Ties translators to the place that closes them. */
public final class ComponentBinding {
    public final ComponentRef ref;

    public ComponentBinding(ComponentRef ref) {
        this.ref = ref;
    }
}
