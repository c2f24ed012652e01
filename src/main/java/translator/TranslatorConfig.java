package translator;

import java.util.concurrent.Executor;

import encoding.ComponentSpec;

/** The languages a translator works between and the executor it uses (null for the default). */
public final class TranslatorConfig {
    public final String source;
    public final String target;
    public final Executor executor;

    public TranslatorConfig(String source, String target, Executor executor) {
        this.source = source;
        this.target = target;
        this.executor = executor;
    }

    /** The description of this translator used in its usage events. */
    public ComponentSpec toSpec() {
        return new ComponentSpec(source, target);
    }
}
