package model;

import app.work.QueryCallbackRecord;
import encoding.ComponentSpec;
import models.ModelRepository;
import runtime.ComponentBinding;
import runtime.ExecutorHolder;
import translator.TranslatorConfig;

/** What a translator is made from: its event log, models, native part, executors and closer. */
public final class ModelComponent {
    /** Makes the event log of a translator. */
    public interface RecordFactory {
        QueryCallbackRecord create(ComponentSpec spec);
    }

    /** Makes the native part of a translator. */
    public interface JniFactory {
        Object create(TranslatorConfig config);
    }

    public final RecordFactory recordFactory;
    public final ModelRepository repository;
    public final JniFactory jniFactory;
    public final ExecutorHolder executorHolder;
    public final ModelExecutor modelExecutor;
    public final ComponentBinding binding;
    public final ProtoTaskListener taskListener;

    public ModelComponent(RecordFactory recordFactory, ModelRepository repository, JniFactory jniFactory,
                          ExecutorHolder executorHolder, ModelExecutor modelExecutor, ComponentBinding binding,
                          ProtoTaskListener taskListener) {
        this.recordFactory = recordFactory;
        this.repository = repository;
        this.jniFactory = jniFactory;
        this.executorHolder = executorHolder;
        this.modelExecutor = modelExecutor;
        this.binding = binding;
        this.taskListener = taskListener;
    }
}
