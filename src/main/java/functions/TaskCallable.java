package functions;

import com.google.mlkit.nl.translate.internal.TranslateJni;

import java.util.concurrent.Callable;

/** Work for the translator's queue; kind 4 translates the text with the native part. */
public final class TaskCallable implements Callable<Object> {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public TaskCallable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object call() throws Exception {
        return ((TranslateJni) owner).translate((String) argument);
    }
}
