// Stand-in for ML Kit Translate (com.google.mlkit:translate): TranslateJni.
package com.google.mlkit.nl.translate.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import queue.TaskQueue;
import translator.TranslatorConfig;

/**
 * The native part of a translator. The stand-in has no native translation library, so every
 * translation fails and the failure reaches the caller's listener.
 */
public class TranslateJni {
    /** The queue the translations run on. */
    public final Object a;
    /** How many translators use this part. */
    public final Object b = new AtomicInteger();
    /** Set once the part is being closed. */
    public final Object c = new AtomicBoolean();
    public final TranslatorConfig config;

    public TranslateJni(TranslatorConfig config, Executor executor) {
        this.config = config;
        this.a = new TaskQueue(executor);
    }

    public String translate(String text) throws Exception {
        throw new Exception("Translation model for " + config.source + " -> " + config.target + " is not available");
    }

    /** One user fewer; the last one closes the part. */
    public void release() {
        if (((AtomicInteger) b).decrementAndGet() <= 0) {
            ((AtomicBoolean) c).set(true);
        }
    }
}
