package app.translate;

import com.google.android.gms.tasks.Task;

import app.languages.LanguageModelSpec;
import app.models.LoadOptions;

/** Makes one language model available on the device. */
public interface ModelLoader {
    /** Completes when the model can be used; fails when it cannot be had under the options. */
    Task load(LoadOptions options);

    /** Creates the loader of a language's model. */
    interface Factory {
        ModelLoader create(LanguageModelSpec spec);
    }
}
