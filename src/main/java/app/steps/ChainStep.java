package app.steps;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.models.LoadOptions;
import app.translate.ModelHolder;

/** Step chained after a delay; kind 17 starts the holder's model load with the options. */
public final class ChainStep implements Continuation {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ChainStep(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public Object then(Task task) {
        ModelHolder holder = (ModelHolder) owner;
        return holder.loader.load((LoadOptions) arg);
    }
}
