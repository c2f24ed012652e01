package app.task;

/** Two strings, e.g. a request's url and its body. */
public final class Pair2 {
    public final String first;
    public final String second;

    public Pair2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
