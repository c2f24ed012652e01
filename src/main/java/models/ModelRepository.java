package models;

import app.translate.ModelRegistry;

/** Where translators find the language models: the registry of model holders. */
public final class ModelRepository {
    public final ModelRegistry registry;

    public ModelRepository(ModelRegistry registry) {
        this.registry = registry;
    }
}
