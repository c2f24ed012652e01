package app.translate;

import java.util.HashMap;

/** One holder per model key, made by the loader factory on first use. */
public final class ModelRegistry {
    public final HashMap holders = new HashMap();
    public final ModelLoader.Factory loaderFactory;
    public final ModelHolder.Settings settings;

    public ModelRegistry(ModelLoader.Factory loaderFactory, ModelHolder.Settings settings) {
        this.loaderFactory = loaderFactory;
        this.settings = settings;
    }
}
