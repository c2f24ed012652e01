package app.work;

/** A unit of background work: its id, the worker class that runs it, whether it has constraints. */
public final class r_2 {
    public final String a;
    public final String c;
    public boolean constrained;

    public r_2(String id, String workerClassName) {
        this.a = id;
        this.c = workerClassName;
    }

    /** True when the work waits for constraints (network, charging, ...) before it runs. */
    public boolean b() {
        return constrained;
    }
}
