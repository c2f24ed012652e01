// Stand-in for ML Kit Translate (com.google.mlkit:translate): TranslatorImpl.
package com.google.mlkit.nl.translate.internal;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.languages.LanguagePair;
import app.work.QueryCallbackRecord;
import model.ModelExecutor;
import models.ModelRepository;
import runtime.TranslationTask;
import translator.TranslatorConfig;
import translator.TranslatorHolder;

/** A translator between two languages, made from its models, native part and executors. */
public class TranslatorImpl implements TranslatorHolder {
    public final LanguagePair a;
    /** The registry of the language models. */
    public final AtomicReference<Object> b;
    /** The native part, cleared when the translator is closed. */
    public final AtomicReference<TranslateJni> c;
    public final QueryCallbackRecord d;
    public final Executor n;
    public final ModelExecutor modelExecutor;
    /** Completes when the translator is set up. */
    public final Task o;
    public final CancellationTokenSource p = new CancellationTokenSource();
    public TranslationTask q;
    public int translations;
    public int failures;
    public long totalTimeMs;

    public TranslatorImpl(TranslatorConfig config, ModelRepository repository, TranslateJni jni,
                          QueryCallbackRecord record, Executor executor, ModelExecutor modelExecutor) {
        this.a = new LanguagePair(config.source, config.target);
        this.b = new AtomicReference<>(repository.registry);
        this.c = new AtomicReference<>(jni);
        this.d = record;
        this.n = executor;
        this.modelExecutor = modelExecutor;
        this.o = Tasks.forResult(null);
    }

    @Override
    public void close() {
        p.cancel();
        if (q != null) {
            q.close();
        } else {
            releaseJni();
        }
    }

    /** Lets go of the native part. */
    public void releaseJni() {
        TranslateJni jni = c.getAndSet(null);
        if (jni != null) {
            jni.release();
        }
    }

    /** Counts a finished translation. */
    public synchronized void recordTranslation(int length, long timeMs, boolean success, boolean firstUse) {
        translations++;
        totalTimeMs += timeMs;
        if (!success) {
            failures++;
        }
    }
}
